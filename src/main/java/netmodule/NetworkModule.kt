package netmodule

/**
 * Module of the application component. Its provider methods stand inlined in the providers of
 * app/di2, which take it only to check that it is there.
 */
class NetworkModule
