package repository

// The notifications (the server's list and the unread count) stand under this name in app.repository3.
typealias NotificationsRepository = app.repository3.QuizResultRepository
