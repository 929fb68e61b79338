package model

/** The ways a news item can be shared from ShareAppActivity, with the label the chooser shows. */
enum class ShareMethod(val label: String) {
    COPYLINK("Copy link"),
    FACEBOOK("Facebook"),
    TWITTER("Twitter"),
    FACEBOOKGROUPS("Facebook Groups"),
    NEXTDOOR("Nextdoor"),
    REDDIT("Reddit"),
    FACEBOOKSTORIES("Facebook Stories"),
    EMAIL("Email"),
    TEXTMESSAGE("Text message"),
    WHATSAPP("WhatsApp"),
    TELEGRAM("Telegram"),
    MESSENGER("Messenger"),
    INSTAGRAM("Instagram"),
    LINE("LINE"),
    SHAREIMAGE("Share as image"),
    SYSTEMTXT("More"),
    SHAREIMAGE_SAVE("Save image"),
    SHAREIMAGE_TEXTMESSAGE("Text message"),
    SHAREIMAGE_FACEBOOK("Facebook"),
    SHAREIMAGE_MESSENGER("Messenger"),
    SHAREIMAGE_TWITTER("Twitter"),
    SHAREIMAGE_TELEGRAM("Telegram"),
    SHAREIMAGE_SYSTEM("More"),
}
