package tracker

import app.fcm.FcmNotifyManager
import com.telrenia.android.localnews.model.FcmPush

/**
 * The codes that a push that is not shown is logged with (Sum_FcmPush_ShowFail), named for their
 * cause, on FcmNotifyManager's numbering as PushNotifyTask logs them; record stores an arriving
 * push for the cached replay; cache notes the pushes shown as a page (id to "Activity").
 */
object PushTracker {
    const val CODE_FIRST_DAY = FcmNotifyManager.BRIGHT_TYPE
    const val CODE_FOREGROUND = FcmNotifyManager.typeFive
    const val CODE_HORIZONTAL = FcmNotifyManager.typeSix
    const val CODE_NOTIFY_DISABLED = FcmNotifyManager.typeSeven
    const val CODE_INVALID_CONTENT = FcmNotifyManager.typeTen
    const val CODE_EXPIRED = FcmNotifyManager.typeTwelve
    const val CODE_NOT_TODAY = FcmNotifyManager.typeThirteen

    val cache = HashMap<Int, String>()

    fun record(push: FcmPush) = FcmNotifyManager.saveFcmPushNews(push)
}
