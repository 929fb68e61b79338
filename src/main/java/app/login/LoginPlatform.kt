package app.login

/** The platform codes that /api/user/thirdLogin takes in LoginReq.platform. */
object LoginPlatform {
    const val GOOGLE = 3
}
