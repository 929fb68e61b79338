package app.share

import model.ShareMethod

/** The targets of the share-as-image sheet (ShareImageToDialog) and the share method each one is. */
enum class ShareImageItem(val method: ShareMethod) {
    ITEM_IMAGE_SAVE(ShareMethod.SHAREIMAGE_SAVE),
    ITEM_IMAGE_MESSAGE(ShareMethod.SHAREIMAGE_TEXTMESSAGE),
    ITEM_IMAGE_FACEBOOK(ShareMethod.SHAREIMAGE_FACEBOOK),
    ITEM_IMAGE_FACEBOOK_MESSENGER(ShareMethod.SHAREIMAGE_MESSENGER),
    ITEM_IMAGE_TWITTER(ShareMethod.SHAREIMAGE_TWITTER),
    ITEM_IMAGE_TELEGRAM(ShareMethod.SHAREIMAGE_TELEGRAM),
    ITEM_IMAGE_MORE(ShareMethod.SHAREIMAGE_SYSTEM),
}
