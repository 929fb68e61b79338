/*
 * Each test reaches `PostActivity` as a user would. An MMKV record under `third_auth_key` signs
 * the user in, the main screen's post-button click queues an intent, and Robolectric builds the
 * post screen from that queued intent. The picture picker's answer is handed back through
 * `receiveResult`. The subject screen is actually built and clicked, and its own result code and
 * intent are passed back. After sending, the post is read back from `NewsServer` through the
 * subject page or the My content screen. Taps are checked through the queue of started intents,
 * which `forgetStarted` empties first. `StartRunner` installs content providers and activity
 * contexts as a device start would.
 */
package post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import mycontent.MyContentFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.post.SubjectFragment
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.tencent.mmkv.MMKV
import java.io.File
import json.JsonConverter
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.firstRow
import newsserver.forgetStarted
import newsserver.opened
import app.adapter.NewsDetailViewHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.StartRunner

/**
 * From the main screen's post button a signed-in user posts text, a picture (uploaded in two sizes) and a
 * subject; the subject's page lists the post, which opens from there, and its My content row shows its picture and opens its detail. A text under 30 characters is refused; the picker opens on an empty gallery.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PostJobsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Polls at most 200 times, draining the main looper and sleeping 25 ms each round (about 5 s
     * of sleep). It throws instead of returning null, so callers get a non-null value.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    /** Opens the post screen from the main screen's post button, signed in. */
    private fun openPost(): Pair<MainActivity, PostActivity> {
        // Gives the post flow a signed-in user with a `ThirdAuthModel` serialized by the app's own
        // Gson.
        MMKV.defaultMMKV().encode("third_auth_key", JsonConverter.getGson().toJson(ThirdAuthModel("Ana", "", 2)))
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.binding.ivPost.performClick()
        // `nextStartedActivity` is the intent the click queued; building from it gives
        // `PostActivity` the same extras.
        return host to Robolectric.buildActivity(PostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Picks a 64x48 red picture from the post screen's first cell, writes the text and sends; waits till the screen closes. */
    private fun sendWithPicture(post: PostActivity, text: String) {
        // Writes a real PNG in the cache so the `Uri` handed back resolves to bytes. The 64x48
        // size lets a later check compare the uploaded width and height.
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "street.png")
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Clicking `iv_pic` in the first cell must start `SelectPicActivity` for a result, as the
        // next lines assert.
        post.binding.listPic.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_pic).performClick()
        val picker = shadowOf(post).nextStartedActivityForResult.intent
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        // `RESULT_OK` with a one-`Uri` list under `EX_KEY_LIST` is the picker's answer as the post
        // screen reads it.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(SelectPicActivity.EX_KEY_LIST, arrayListOf(Uri.fromFile(png))))
        post.binding.etContent.setText(text)
        post.binding.tvPost.performClick()
        // `takeIf` turns `false` into null, so `await` keeps polling until the screen is finishing
        // after the send.
        await { post.isFinishing.takeIf { it } }
    }

    @Test
    fun aPostWithAPictureAndASubjectIsListedUnderItsSubject() {
        val (host, post) = openPost()

        post.binding.ivMoreTag.performClick()
        val pickSubject = shadowOf(post).nextStartedActivityForResult.intent
        val subjects = Robolectric.buildActivity(SelectSubjectActivity::class.java, pickSubject).setup().get()
        val list = subjects.findViewById<RecyclerView>(R.id.list_hot)
        // Taps the row at position 1 of `list_hot`; the assertion below expects subject id 2 from
        // it.
        await { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        // Passes back the subject screen's real result, so `PostActivity` parses what that screen
        // returned.
        shadowOf(post).receiveResult(pickSubject, shadowOf(subjects).resultCode, shadowOf(subjects).resultIntent)
        // `single()` fails unless exactly one subject was selected.
        val subject = post.selectAdapter.getTags().single()
        assertEquals(2L, subject.subjectId)
        val text = "A new crossing light went up on the main street this morning."
        sendWithPicture(post, text)

        SubjectNewsActivity.start(host, subject.subjectId, subject.subjectName)
        val page = Robolectric.buildActivity(SubjectNewsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.findFragmentByTag(SubjectFragment::class.java.name) as SubjectFragment
        val listed = await { fragment.newsAdapter?.currentList?.takeIf { it.isNotEmpty() } }
            .map { ((it as NewsModel.NorPostItem).news.realPostContent!!) }
        assertEquals(listOf(text), listed.map { it.content })
        val image = listed.single().imgList.single()
        // The size must survive the round trip, and the big URL must point into this server's
        // `files/`, where the upload went.
        assertEquals(listOf(64, 48, true), listOf(image.width, image.height, image.bigUrl.startsWith(server.baseUrl + "files/")))
        val row = await { fragment.binding!!.newsList.firstRow<NewsDetailViewHolder>() }
        val shown = row.binding.tvContent
        // `isShown` and a width above zero check that the text is laid out, not only bound.
        assertEquals(listOf(text, true), listOf(shown.text.toString(), shown.isShown && shown.width > 0))
        // Empties the queue of started activities so `opened()` reports the intent this row click
        // starts.
        forgetStarted()
        row.itemView.performClick()
        // Compares both the started class and its `intent_key_news_id` extra with the row's news
        // id.
        assertEquals(NewsDetailActivity::class.java.name to row.currentNews!!.newsId, opened())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPostsPictureShowsOnItsMyContentRow() {
        val (host, post) = openPost()
        val text = "The old bakery on the square opened again after the long repairs."
        sendWithPicture(post, text)
        // Selecting the me tab creates `meFragment`'s binding before its menu item is clicked.
        host.binding.bottomBar.selectedItemId = R.id.navigation_me
        forgetStarted()
        host.meFragment.binding!!.menuMyContent.performClick()
        val mine = Robolectric.buildActivity(MyContentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A lambda, so each `await` round looks up the fragment and its first row again until they
        // exist.
        val row = { mine.supportFragmentManager.fragments.filterIsInstance<MyContentFragment>().singleOrNull()?.binding?.list?.firstRow<NewsDetailViewHolder>() }
        val picture = await { (row()?.binding?.imgContainer?.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable }
        val pixel = picture.bitmap.getPixel(picture.bitmap.width / 2, picture.bitmap.height / 2)
        // The centre pixel is checked with margins (red above 240, green plus blue below 16), not
        // exact red, which leaves room for the picture being rescaled.
        assertTrue("the red picture, not ${Integer.toHexString(pixel)}", Color.red(pixel) > 240 && Color.green(pixel) + Color.blue(pixel) < 16)
        forgetStarted()
        row()!!.itemView.performClick()
        // The detail intent may be queued only after looper work, so it is awaited.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, await { shadowOf(mine).nextStartedActivity }).setup().get()
        val shown = await { detail.contentFragment?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(text, shown.findViewById<TextView>(R.id.news_content).text.toString())
        // Passes once any `ImageView` under `cover_content` has a red centre pixel.
        await { shown.findViewById<View>(R.id.cover_content).allViews.mapNotNull { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
            .firstOrNull { it.getPixel(it.width / 2, it.height / 2).let { p -> Color.red(p) > 240 && Color.green(p) < 16 } } }
    }

    @Test
    fun aPostUnderThirtyCharactersIsRefusedWithAToast() {
        val (_, post) = openPost()
        // 17 characters, under the 30 the toast asks for.
        post.binding.etContent.setText("Too short to post")
        post.binding.tvPost.performClick()
        assertEquals("Write at least 30 characters", await { ShadowToast.getTextOfLatestToast() })
        // The screen stays open because the post was refused before sending.
        assertFalse(post.isFinishing)
    }

    @Test
    fun thePickerOpensOnAnEmptyGalleryWithItsCameraCell() {
        var crash: Throwable? = null
        // Records an exception that escapes to this thread; it is rethrown after the looper
        // rounds, so a crash fails the test with its own cause.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // With `READ_MEDIA_IMAGES` granted, the picker reads the gallery, which is empty here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        crash?.let { throw it }
        // An empty gallery leaves one item: the camera cell.
        assertEquals(1, picker.binding.listPic.adapter!!.itemCount)
    }
}
