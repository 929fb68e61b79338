/*
 * Turns a news article's text into the ordered list of paragraph models shown on its detail
 * screen. Text size comes from a font gear kept in MMKV, and width comes from the screen width
 * minus side padding. splitByLines lays the text out with StaticLayout and cuts it into a first
 * chunk of up to 12 lines, later 30-line chunks each preceded by an ad slot when allowed, and a
 * tail. When the article asks for inline images, its full content is instead cut at each `<image
 * src="` marker into image and text paragraphs. The image URLs are recorded on news.imageContents.
 * stripHtml turns HTML content into plain text before it is measured.
 */
package app.deeplink

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import app.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.tencent.mmkv.MMKV
import org.apache.commons.lang3.StringEscapeUtils
import java.util.ArrayList
import java.util.UUID
import java.util.regex.Pattern

object NewsParagraphSplitter {

    /**
     * Without originContent, the text has its image markers removed and is split by measured
     * lines. With originContent, image splitting is used only when the news asks for it; otherwise
     * splitting is still by lines.
     */
    @JvmStatic
    fun splitParagraphs(context: Context, news: News, originContent: Boolean): ArrayList<Any?> {
        val result = ArrayList<Any?>()

        val fontGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
        // Gear g maps to (g - 1) * 2 + 17 sp: the default gear 2 gives 19sp, gear 1 gives 17sp and
        // gear 3 gives 21sp.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ((fontGear - 1) * 2 + 17).toFloat(), Resources.getSystem().displayMetrics)

        val desiredSize = Point()
        try {
            context.resources.displayMetrics.also {
                desiredSize.x = it.widthPixels
                desiredSize.y = it.heightPixels
            }
        } catch (e: Exception) {
            // If reading display metrics throws, a 1080x1920 screen is assumed.
            desiredSize.x = 1080
            desiredSize.y = 1920
        }
        // Screen width minus 18dp of padding on each side, converted to pixels.
        val widthSize = desiredSize.x - (DensityUtils.dpToPx(18) * 2.0)

        val lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3f, Resources.getSystem().displayMetrics)
        var content : String? = null
        // Full content is preferred over the summary content whenever fillFullContent() reports it
        // available; HTML is stripped to plain text first.
        if (!originContent) {
            content = if (news.isContentHtml) {
                stripHtml(getContentWithoutImages(news))
            } else {
                getContentWithoutImages(news)
            }
        } else if (news.fillFullContent()) {
            content = if (news.isContentHtml) {
                stripHtml(news.fullContent)
            } else {
                news.fullContent
            }
        } else {
            content = if (news.isContentHtml) {
                stripHtml(news.content)
            } else {
                news.content
            }
        }

        if (!originContent) { // 分行
            result.addAll(splitByLines(news, MeasureParam(textSize, widthSize.toInt(), lineSpace), content))
            return result
        }

        // 如果不需要将image-image分割显示在段落中间，就按行分段落
        if (!news.isContentShouldSplitImages) {
            result.addAll(splitByLines(news, MeasureParam(textSize, widthSize.toInt(), lineSpace), content))
            return result
        }

        // The list is emptied or created on every call, so repeated splits do not accumulate URLs.
        if (news.imageContents == null) {
            news.imageContents = ArrayList()
        } else {
            news.imageContents?.clear()
        }

        // 全文可用时才抠出图片节点，否则返回空列表
        if (news.fillFullContent()) {
            // The raw full content is used here because stripHtml would have removed the `<image
            // ...>` markers this split depends on.
            content = news.fullContent
            val words = arrayOf("<image src=\"")
            val sunStrings = content!!.split(*words)
            val count = sunStrings.size
            var index = 0
            for (i in sunStrings.indices) {
                val sunString = sunStrings[i]
                val last = sunString.indexOf("\">")
                if (sunString.startsWith("http")) {
                    if (last != -1) {
                        val url = sunString.substring(0, last)
                        news.imageContents?.add(url)
                        result.add(ParagraphModel.NewsImageParagraph(news, url))
                        index = addParagraph(i, count, sunString.subSequence(last + 2, sunString.length).toString(), result, index, news)
                    } else {
                        // A final piece with no closing `">` gets its marker put back, so its text
                        // is kept whole.
                        if (i == sunStrings.size - 1) {
                            index = addParagraph(i, count, "<image src=\"" + sunString, result, index, news)
                        } else {
                            index = addParagraph(i, count, sunString, result, index, news)
                        }
                    }
                } else {
                    index = addParagraph(i, count, sunString, result, index, news)
                }
            }
        }
        return result
    }

    /**
     * index is the piece position among count pieces, and pIndex is the running paragraph number,
     * which is returned advanced. The last piece wins when there is only one piece, because then
     * index 0 also equals count - 1.
     */
    private fun addParagraph(
        index: Int,
        count: Int,
        p: String,
        result: ArrayList<Any?>,
        pIndex: Int,
        news: News,
    ): Int {
        var pIndex = pIndex
        if (index == count - 1) { // 最后一段
            val last = ParagraphModel.NewsLastParagraph(news, p)
            result.add(last)
        } else if (index == 0) { // 第一段
            var p2: String = p
            // Only first and middle pieces drop a trailing blank line; the last piece keeps its
            // text as is.
            if (p2.endsWith("\n\n")) {
                p2 = p2.substring(0, p2.length - 2)
            }
            val last = ParagraphModel.FirstParagraph(news, p2, "full_is_loaded")
            result.add(last)
            // The first paragraph also consumes a number, so middle paragraphs are numbered from
            // 1.
            pIndex++
        } else { // 中间段
            var p2: String = p
            if (p2.endsWith("\n\n")) {
                p2 = p2.substring(0, p2.length - 2)
            }
            val normal = ParagraphModel.NewsParagraph(news, p2, pIndex++)
            result.add(normal)
        }
        return pIndex
    }

    /**
     * @param originNews     新闻对象
     * @param textMeasureParam 字体的大小、间距等
     * @param content        纯文本内容
     * @return 一段新闻分割成的段落
     */
    fun splitByLines(
        originNews: News,
        textMeasureParam: MeasureParam,
        content: String?,
    ): ArrayList<Any?> {
        val paragraphs = ArrayList<Any?>()
        // Null content yields an empty list without creating a layout.
        if (content == null) {
            return paragraphs
        }
        // The font is loaded once into the shared typeface and reused by later calls.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(NewsApplication.appHelper.getInstance(), R.font.open_sans)
        }
        // 创建一个 TextPaint 对象用于测量文本
        val paint = TextPaint()
        paint.setTextSize(textMeasureParam.textSize)
        paint.letterSpacing = textMeasureParam.letterSpace
        paint.typeface = typeface

        val builder = StaticLayout.Builder.obtain(
            content!!,
            0,
            content.length,
            paint,
            textMeasureParam.width,
        )
        builder.setLineSpacing(textMeasureParam.lineSpace.toFloat(), textMeasureParam.lineMulti)

        val staticLayout = builder.build()

        // 获取文本行数
        var lines = staticLayout.getLineCount()

        val firstParagraphSlotCount = 12
        val otherParagraphSlotCount = 30
        // Text of 12 lines or fewer becomes one first paragraph tagged "read_source", followed by
        // an empty last paragraph.
        if (lines <= firstParagraphSlotCount) {
            val firstParagraph =
                ParagraphModel.FirstParagraph(
                    originNews,
                    content,
                    "read_source",
                )

            paragraphs.add(firstParagraph)

            val lastParagraph = ParagraphModel.NewsLastParagraph(originNews, "")
            paragraphs.add(lastParagraph)
            return paragraphs
        }
        var index = 0
        var startLine = 0
        var endLine = 0

        var paragraphIndex = 0
        while (startLine < lines) {
            if ((startLine - firstParagraphSlotCount) % otherParagraphSlotCount == 0) {
                endLine = startLine - 1
                var normal: ParagraphModel?
                val s = content.subSequence(staticLayout.getLineStart(index), staticLayout.getLineEnd(endLine)).toString()
                if (s.length > 20) {
                    staticLayout.let { content.subSequence(it.getLineStart(index), it.getLineEnd(index)) }
                    staticLayout.let { content.subSequence(it.getLineStart(endLine), it.getLineEnd(endLine)) }
                }
                if (index == 0) { // 第一段
                    // 去尾部的换行符
                    normal =
                        ParagraphModel.FirstParagraph(
                            originNews,
                            trimNewlines(s, true),
                            "full_is_loaded",
                        )
                    paragraphs.add(normal)
                } else {
                    // An ad slot goes before every chunk after the first unless the user is VIP or
                    // the keyguard is locked.
                    if (!(UserCenter.isVip || (NewsApplication.appHelper.getInstance().getSystemService("keyguard") as KeyguardManager).isKeyguardLocked)) {
                        // 镶嵌一个广告
                        normal = ParagraphModel.AdItemParagraph(UUID.randomUUID().toString())
                        paragraphs.add(normal)
                    }

                    // 不够一段
                    if (lines - index <= otherParagraphSlotCount * 2) {
                        // This skips `index = startLine++`, so the chunk start stays put and its
                        // lines go into the tail. Each later boundary repeats the ad check.
                        startLine++
                        continue
                    }

                    // 中间段
                    normal =
                        ParagraphModel.NewsParagraph(
                            originNews,
                            trimNewlines(s, true),
                            paragraphIndex++,
                        )
                    paragraphs.add(normal)
                }
                // The next chunk starts at the boundary line.
                index = startLine++
            } else {
                startLine++
            }
        }
        // 剩余部分 (尾部)
        if (startLine != index) {
            // Decrementing turns the line count into the last line's index for getLineEnd.
            lines--
            val lastParagraph =
                ParagraphModel.NewsLastParagraph(
                    originNews,
                    trimNewlines(
                        content.subSequence(staticLayout.getLineStart(index), staticLayout.getLineEnd(lines)).toString(),
                        false,
                    ),
                )
            // The tail loses only leading newlines; trailing ones are kept.
            paragraphs.add(lastParagraph)
            val s =
                content.subSequence(
                    staticLayout.getLineStart(index),
                    staticLayout.getLineEnd(lines),
                ).toString()
            if (s.length > 20) {
                content.subSequence(staticLayout.getLineStart(index), staticLayout.getLineEnd(index))
                content.subSequence(staticLayout.getLineStart(lines), staticLayout.getLineEnd(lines))
            }
        }
        return paragraphs
    }

    /**
     * Removes at most one leading "\n\n" or "\n", and with startEndTag also one trailing one.
     * "\n\nabc\n" with true becomes "abc", and "\n" alone becomes "".
     */
    private fun trimNewlines(
        content: String,
        startEndTag: Boolean,
    ): String {
        var content: String? = content

        // 换行处理
        if (startEndTag) {
            if (content!!.endsWith("\n\n")) {
                // 避免出现首尾连续的换行
                content = content.substring(0, content!!.length - 2)
            } else if (content!!.endsWith("\n")) {
                content = content.substring(0, content!!.length - 1)
            }
        }
        if (content!!.startsWith("\n\n")) {
            if (content!!.length != 2) {
                content = content!!.substring(2, content!!.length)
            } else {
                content = ""
            }
        } else if (content.startsWith("\n")) {
            if (content!!.length != 1) {
                content = content!!.substring(1, content!!.length)
            } else {
                content = ""
            }
        }
        return content!!
    }

    /**
     * Shared across calls and filled on first use by splitByLines.
     */
    var typeface: Typeface? = null

    /**
     * Returns URLs only when full content is available, using the same marker parsing as
     * splitParagraphs, and leaves news.imageContents untouched.
     */
    fun extractImageUrls(originNews: News): ArrayList<String> {
        val urls = ArrayList<String>()
        var content: String?
        content = originNews.fullContent
        if (originNews.fillFullContent()) {
            val ss = content!!.split("<image src=\"")
            for (sunString in ss) {
                val last = sunString.indexOf("\">")
                if (sunString.startsWith("http") && last != -1) {
                    val url = sunString.substring(0, last)
                    urls.add(url)
                }
            }
        }
        return urls
    }

    private fun getContentWithoutImages(originNews: News): String {
        val content: String? = if (originNews.fillFullContent()) {
            originNews.fullContent
        } else {
            originNews.content
        }

        val builder = StringBuilder()
        val ss = content!!.split("<image src=\"")
        for (i in ss.indices) {
            val sunString = ss[i]
            val last = sunString.indexOf("\">")
            if (!sunString.startsWith("http")) {
                builder.append(sunString)
                continue
            }
            if (last != -1) {
                val url = sunString.substring(0, last)
                DensityUtils.handleImageUrl(url)
                builder.append(sunString.subSequence(last + 2, sunString.length).toString())
            } else {
                // As in splitParagraphs, an unclosed marker in the last piece is restored with its
                // text.
                if (i == ss.size - 1) {
                    builder.append("<image src=\"" + sunString)
                } else {
                    builder.append(sunString)
                }
            }
        }
        return builder.toString()
    }

    /**
     * Null or empty input returns null, while a regex failure gives "". Script and style blocks
     * are removed with their content before the generic tag pass, or their code would be left as
     * text. Entities are unescaped only after tags are gone, so "&lt;b&gt;" stays as the literal
     * "<b>".
     */
    fun stripHtml(htmlString: String?): String? {
        if (htmlString.isNullOrEmpty()) return null
        var text: String = try {
            val scriptPattern: Pattern = Pattern.compile("<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE)
            val scriptMatcher = scriptPattern.matcher(htmlString)
            val scriptRemoved = scriptMatcher.replaceAll("")
            val stylePattern: Pattern = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE)
            val styleMatcher = stylePattern.matcher(scriptRemoved)
            val styleRemoved = styleMatcher.replaceAll("")
            val pattern: Pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(styleRemoved)
            matcher.replaceAll("")
        } catch (e: java.lang.Exception) {
            System.err.println("Html2Text: " + e.message)
            ""
        }
        text = StringEscapeUtils.unescapeHtml4(text)
        // Runs of spaces collapse to one, and a line holding only whitespace is then removed with
        // its line break: "a   b\n  \nc" becomes "a b\nc".
        val pattern = Pattern.compile("[ ]+")
        text = pattern.matcher(text).replaceAll(" ")
        val emptyLine = Pattern.compile("(?m)^\\s*$(\\n|\\r\\n)")
        text = emptyLine.matcher(text).replaceAll("")
        return text
    }
}
