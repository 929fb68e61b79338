package app.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.text.HtmlCompat
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel

class TtsReceiver : BroadcastReceiver() {

    /** PLAY reads the current news aloud from its first sentence; STOP ends the reading. */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_PLAY -> play(context.applicationContext)
            createStopIntent().action -> stop()
        }
    }

    companion object TtsActions {
        /** The companion under the name its Java callers use. */
        @JvmField
        val actions: TtsActions = this

        /**
         * Runs once, on first access to the companion.
         */
        init {
            ImageLoader.with(NewsApplication.INSTANCE)
        }

        var currentNews: News? = null

        /**
         * Held in the companion, so these lists are shared process-wide.
         */
        var paragraphs = ArrayList<ParagraphModel>()
        var sentences = ArrayList<String>()

        fun hasNews(): Boolean {
            // True exactly when currentNews is non-null.
            return currentNews?.let { true } ?: false
        }

        fun createStopIntent(): Intent {
            return Intent("com.telrenia.android.localnews.br_INTENT_KEY_STOP")
        }

        private const val ACTION_PLAY = "com.telrenia.android.localnews.br_INTENT_KEY_PLAY"

        /** Android's speech engine, made by PLAY and kept until the reading stops; it speaks once it reports ready. */
        private var tts: TextToSpeech? = null
        private var ready = false

        /** The sentence being spoken. */
        private var index = 0

        /** Each spoken sentence, when done, hands on to the next; after the last the reading stops. */
        private val progress = object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            override fun onDone(utteranceId: String?) {
                if (utteranceId != index.toString()) return
                index++
                speakNext()
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) = onDone(utteranceId)
        }

        /** Splits the text of the news's paragraphs into sentences and reads them from the first. */
        fun play(context: Context) {
            if (currentNews == null) return
            sentences = ArrayList(paragraphs.flatMap { sentencesOf(textOf(it)) })
            index = 0
            val engine = tts
            if (engine == null) {
                tts = TextToSpeech(context) { status ->
                    ready = status == TextToSpeech.SUCCESS
                    if (ready) speakNext()
                }.apply { setOnUtteranceProgressListener(progress) }
            } else if (ready) {
                speakNext()
            }
        }

        private fun speakNext() {
            val sentence = sentences.getOrNull(index) ?: return stop()
            tts?.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, index.toString())
        }

        /** Ends the reading and lets the engine go: no news is held, so TtsManager.isPlaying turns false. */
        fun stop() {
            index = sentences.size
            tts?.shutdown()
            tts = null
            ready = false
            currentNews = null
        }

        private fun textOf(paragraph: ParagraphModel): String = when (paragraph) {
            is ParagraphModel.FirstParagraph -> paragraph.paragraph
            is ParagraphModel.NewsParagraph -> paragraph.paragraph
            is ParagraphModel.NewsComplianceDisplayLastParagraph -> paragraph.paragraph
            is ParagraphModel.HtmlParagraph -> paragraph.news.fullContent ?: ""
            else -> ""
        }

        /** The sentences of a text, its markup taken out. */
        private fun sentencesOf(text: String): List<String> =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                .split(Regex("(?<=[.!?])\\s+|\\n+")).map { it.trim() }.filter { it.isNotEmpty() }

    }
}
