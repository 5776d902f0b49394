/*
 * Robolectric tests of the story list and the reader screen. Each test builds an activity from an
 * intent carrying the same extras the app passes, runs posted main-looper work, then checks views,
 * toasts, the clipboard, started intents, ad state and the stored font size. The helpers share
 * state: reader() stores the newest controller, idle() drains queued looper work, shows() checks
 * the displayed story, and tap() clicks then idles. App state such as the theme, ads flag or
 * preferences has to be set before reader() builds the activity, since the activity reads it while
 * being created.
 */
package com.dalvovio.hindicollection

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DescriptionBackCallback
import com.aadarshsoft.dharmik.hindi.stories.R
import com.dalvovio.hindcollection.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProvidersTestRunner::class)
class ReaderTest {
    /**
     * The application is the one Robolectric created for this test, and the expected titles and
     * texts are read from its resources rather than written into the tests.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val titles = app.resources.getStringArray(R.array.chapter2_titles)
    private val texts = app.resources.getStringArray(R.array.chapter2_texts)
    /**
     * Mode 0 is MODE_PRIVATE; the font tests check the stored size in this store.
     */
    private val fontPrefs = app.getSharedPreferences("account_sett", 0)
    /**
     * Each reader() call overwrites this, so it always refers to the most recently built reader;
     * saveInstanceState and the font size check go through it.
     */
    private lateinit var controller: ActivityController<DescriptionActivity>

    /**
     * Posted work, such as the stub interstitial load, doesn't run on its own here; it runs only
     * when this drains the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible. position is always 1
     * here, story picks both KahaniNumber and the matching title, and deepLink is sent as
     * isfromdeeplink.
     */
    private fun reader(story: Int = 0, deepLink: Boolean = false): DescriptionActivity {
        val intent = Intent(app, DescriptionActivity::class.java).putExtra("position", 1)
            .putExtra("KahaniNumber", story).putExtra("title", titles[story]).putExtra("isfromdeeplink", deepLink)
        controller = Robolectric.buildActivity(DescriptionActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun shows(r: DescriptionActivity, story: Int) {
        assertEquals(titles[story], r.titleView.text)
        // Html.fromHtml with flag 0 (legacy mode) is compared as plain text, so only the
        // characters must match, not the spans.
        assertEquals(Html.fromHtml(texts[story], 0).toString(), r.descriptionView.text.toString())
    }

    private fun tap(r: DescriptionActivity, id: Int) {
        r.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun storyListShowsTheChapterAndOpensTheReader() {
        val intent = Intent(app, ListActivity::class.java).putExtra("position", 1).putExtra("title", "Chapter 2")
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        assertEquals("Chapter 2", list.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.adView).visibility)
        val rows = list.findViewById<RecyclerView>(R.id.msg_list)
        // Titles are read from the laid-out child rows in order, so this holds only while every
        // title fits on screen as its own TextView row.
        assertEquals(titles.toList(), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        rows.getChildAt(2).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(DescriptionActivity::class.java.name, open.component!!.className)
        // Tapping the row at index 2 opens the reader with position 1 carried over from the list's
        // intent, KahaniNumber 2, and the third title.
        assertEquals(listOf(1, 2, titles[2]), listOf(open.getIntExtra("position", -1), open.getIntExtra("KahaniNumber", -1), open.getStringExtra("title")))
        list.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(list.isFinishing)
    }

    @Test
    fun readerShowsTheStoryInTheStoredSizeAndSavesItsIndex() {
        // The theme has to be stored before the reader is built, and dark is what should select
        // the dark font-size icon checked below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme", "dark").commit()
        val r = reader(1)
        shows(r, 1)
        // Finding spans shows the text was parsed as HTML instead of being set as plain text.
        assertTrue((r.descriptionView.text as Spanned).getSpans(0, 1000, Any::class.java).isNotEmpty())
        assertNotNull(r.descriptionView.typeface)
        assertSame(r.descriptionView.typeface, r.titleView.typeface)
        // 24 is the size when no font value is stored; at Robolectric's default density of 1,
        // pixels equal the scaled size.
        assertEquals(24f, r.descriptionView.textSize)
        val item = r.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.nav_disclaimer)
        assertEquals(R.drawable.ic_baseline_dark_format_size_24, shadowOf(item.icon).createdFromResId)
        val state = Bundle()
        controller.saveInstanceState(state)
        // The index is saved as a CharSequence holding the story number, here "1" for story 1.
        assertEquals("1", state.getCharSequence("indexSelected"))
    }

    @Test
    fun nextStepsToTheEndAndTheThirdTapShowsTheAd() {
        val r = reader()
        val ad = r.fullScreenAd
        tap(r, R.id.imageButtonNext)
        tap(r, R.id.imageButtonNext)
        shows(r, 2)
        // Starting at story 0, two Next taps reach story 2 with the count at 3, and the same ad
        // object is still held, so no ad has been shown yet.
        assertEquals(3, r.clickCount)
        assertSame(ad, r.fullScreenAd)
        // This third tap, at the last story, only toasts but still counts. Afterwards the held ad
        // has its callback set, the count is back to 1, and a different ad object has been loaded
        // during tap's idle.
        tap(r, R.id.imageButtonNext)
        assertEquals("Reached at End.", ShadowToast.getTextOfLatestToast())
        shows(r, 2)
        assertTrue(ad.callback is DescriptionBackCallback)
        assertEquals(1, r.clickCount)
        assertNotNull(r.fullScreenAd)
        assertFalse(ad === r.fullScreenAd)
    }

    @Test
    fun previousAtTheFirstStoryToastsAndWithNoAdLoadedStartsALoad() {
        val r = reader(1)
        tap(r, R.id.imageButtonBack)
        shows(r, 0)
        // One Back from story 1 and one Back at story 0 bring the count to 3, and with the ad
        // cleared no reset happens.
        r.fullScreenAd = null
        tap(r, R.id.imageButtonBack)
        assertEquals("Reached at first.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, r.clickCount)
        r.fullScreenAd = null
        // With the count at 3 and no ad held, this click leaves the count at 3 and only starts a
        // load. The load is posted, so the ad stays null until idle() runs the looper.
        r.findViewById<View>(R.id.imageButtonBack).performClick()
        assertNull(r.fullScreenAd)
        idle()
        assertNotNull(r.fullScreenAd)
        assertEquals(3, r.clickCount)
    }

    @Test
    fun copyAndShareTakeTheTitleAndText() {
        val r = reader()
        tap(r, R.id.img_copy)
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // The copy joins the array's title and the displayed, already HTML-rendered text with a
        // newline.
        assertEquals(titles[0] + "\n" + r.descriptionView.text, copied)
        assertEquals("Copies", ShadowToast.getTextOfLatestToast())
        tap(r, R.id.img_share)
        val chooser = shadowOf(r).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the start and the end of the shared text are checked, so anything between the
        // copied text and the store link may change without breaking this.
        assertTrue(text.startsWith(copied.toString()) && text.endsWith("details?id=" + app.packageName))
    }

    /**
     * The size dialog is opened through the toolbar item nav_disclaimer and found as Robolectric's
     * latest dialog.
     */
    private fun fontDialog(r: DescriptionActivity): AlertDialog {
        r.onOptionsItemSelected(RoboMenuItem(R.id.nav_disclaimer))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun fontSizePickAndApplyStoresAndResizes() {
        val dialog = fontDialog(reader())
        assertEquals("Choose Font", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(app.resources.getStringArray(R.array.fontsizelist).size, dialog.listView.count)
        // With no stored size, position 2 is preselected, matching the 24 default. Picking
        // position 4 and applying stores 26 and shows 28, so the stored value and the displayed
        // size differ.
        assertEquals(2, dialog.listView.checkedItemPosition)
        dialog.listView.performItemClick(null, 4, 4)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(26, fontPrefs.getInt("FONT_VALUE_KEY", 0))
        assertEquals(28f, controller.get().descriptionView.textSize)
    }

    @Test
    fun fontSizeCancelOrApplyWithoutAPickChangesNothing() {
        // The flag is set before the reader is built, so neither the banner nor an interstitial is
        // set up.
        app.isAdsEnabled = false
        val r = reader()
        assertEquals(View.GONE, r.findViewById<View>(R.id.adView).visibility)
        assertNull(r.fullScreenAd)
        // Applying with no pick, and picking then cancelling, must both leave no stored value and
        // keep the 24 default size.
        fontDialog(r).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val picked = fontDialog(r)
        picked.listView.performItemClick(null, 0, 0)
        picked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(fontPrefs.contains("FONT_VALUE_KEY"))
        assertEquals(24f, r.descriptionView.textSize)
    }

    @Test
    fun backAndUpFinishAndFromANotificationStartHomeFirst() {
        val plain = reader()
        plain.onBackPressedDispatcher.onBackPressed()
        assertTrue(plain.isFinishing)
        assertNull(shadowOf(plain).nextStartedActivity)
        // A reader opened with isfromdeeplink starts HomeActivity first on both Up and Back.
        // Earlier readers from this test aren't closed and stay in their last state.
        val linked = reader(deepLink = true)
        linked.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(HomeActivity::class.java.name, shadowOf(linked).nextStartedActivity.component!!.className)
        assertTrue(linked.isFinishing)
        val back = reader(deepLink = true)
        back.onBackPressedDispatcher.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(back).nextStartedActivity.component!!.className)
    }
}
