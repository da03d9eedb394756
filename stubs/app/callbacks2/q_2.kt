// The Facebook SDK's LoginResult (com.facebook.android:facebook-login, served) under its
// obfuscated name.
package app.callbacks2

typealias q_2 = com.facebook.login.LoginResult
