/*
 * Fits Regex.replace as its transform: each matched video link becomes a play-button anchor
 * carrying capture group 1 and the given colors and label. The shared counter keeps numbering
 * across calls.
 */
package app.newsdetail

import kotlin.jvm.internal.Ref

class YoutubeLinkReplacer(
    private val counter: Ref.IntRef,
    private val playBackground: String,
    private val textColor: String,
    private val backgroundColor: String,
    private val label: String
) :
    Function1<MatchResult, CharSequence> {
    override fun invoke(matchResult: MatchResult): CharSequence {
        // A pattern with no capture group falls back to the site's root URL.
        val link: String? = try {
            if (matchResult.groups.size > 1) {
                val value: MatchGroup? = matchResult.groups.get(1)
                value?.value
            } else {
                "https://www.youtube.com"
            }
        } catch (e: Exception) {
            "https://www.youtube.com"
        }

        // Play button markup; data-i numbers the buttons in order of appearance
        val template =
            "<a class=\"btn-play\" data-src=\"$link\" data-i=\"${counter.element++}\" style=\"--play-bg:$playBackground;color:$textColor;background-color:$backgroundColor;\"><b>$label</b></a>"

        return template
    }


}
