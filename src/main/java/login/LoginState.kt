/*
 * Closed set of login screen states, each a singleton object, so observers can match them
 * exhaustively with when and compare them by identity.
 */
package login

public sealed class LoginState {

    public object ShowEmailError : LoginState()

    public object ShowPasswordError : LoginState()

    public object ShowCredentialsError : LoginState()

    public object Loading : LoginState()

    public object Done : LoginState()

    public object Navigate : LoginState()

    // One field's check.
    public object EmptyField : LoginState()

    public object InvalidFormat : LoginState()

    public object Valid : LoginState()

    public object TooShort : LoginState()

    public object TooLong : LoginState()

    public object NotMatching : LoginState()
}
