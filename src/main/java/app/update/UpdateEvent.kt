package app.update

/** The analytics event of an app update (its body: UpdateVersionBody). */
typealias UpdateEvent = UpdateVersionBody
