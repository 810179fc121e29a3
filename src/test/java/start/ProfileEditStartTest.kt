package start

import android.view.View
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.EditBioActivity
import com.weltatix.jike.bu.personal.ui.EditIndustryActivity
import com.weltatix.jike.bu.personal.ui.EditSchoolActivity
import com.weltatix.jike.bu.personal.ui.SchoolSelectActivity
import com.google.gson.JsonParser
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.ProfileSocialRoutes

/** Editing my profile (jike://page.jk/editpersonalinfo): screen name, bio, gender, relationship state and industry are sent to and kept by the server. */
class ProfileEditStartTest : ProfileSocialFlow() {
    @Test
    fun editedFieldsAreKeptByServer() {
        val me = signIn("13800000301")
        server.state().setConfig("userProfileIndustry", JsonParser.parseString("""[{"id":7,"name":"互联网","children":[{"id":71,"name":"产品经理"}]}]"""))
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)

        edit.findViewById<View>(R.id.layScreenName).performClick()
        find<EditText>(dialog().window!!.decorView).setText("银杏大道")
        // btnOk only closes the editing dialog; the name is sent after the confirmation dialog's
        // btn_ok tap on the next line.
        dialog().findViewById<View>(R.id.btnOk).performClick()
        tapInDialog(app.getString(R.string.btn_ok))
        // until's result is not asserted here; the assertEquals on the next line is the actual
        // check.
        until { me.screenName == "银杏大道" }
        assertEquals("银杏大道", me.screenName)

        edit.findViewById<View>(R.id.layBio).performClick()
        // startNext returns the activity that the click on the bio row started.
        val bio = startNext(EditBioActivity::class.java)
        bio.findViewById<EditText>(R.id.etBio).setText("喜欢秋天")
        tap(bio.window.decorView, app.getString(R.string.save))
        until { me.profile.has("bio") }
        assertEquals("喜欢秋天", me.profile.get("bio").asString)

        edit.findViewById<View>(R.id.layGender).performClick()
        // Entry 1 of edit_gender_arr_en is tapped, and the server is expected to store it as
        // "FEMALE".
        tapInDialog(app.resources.getStringArray(R.array.edit_gender_arr_en)[1])
        until { me.profile.has("gender") }
        assertEquals("FEMALE", me.profile.get("gender").asString)

        edit.findViewById<View>(R.id.layRelationship).performClick()
        val states = startNext(RgFragHubActivity::class.java)
        textsShowing(states, "单身")
        tap(states.window.decorView, "单身")
        until { me.profile.has("relationshipState") }
        // The relationship state is stored as an object, and only its id is compared.
        assertEquals("SINGLE", me.profile.getAsJsonObject("relationshipState").get("id").asString)

        edit.findViewById<View>(R.id.layIndustry).performClick()
        val industry = startNext(EditIndustryActivity::class.java)
        textsShowing(industry, "互联网")
        tap(industry.window.decorView, "互联网")
        textsShowing(industry, "产品经理")
        tap(industry.window.decorView, "产品经理")
        tap(industry.window.decorView, app.getString(R.string.save))
        until { me.profile.has("industry") }
        assertEquals("互联网-产品经理", me.profile.get("industry").asString)
    }

    /**
     * Industry picks that go past the capped last page (A, B, then C on that page), one back, then a leaf under A:
     * the saved path is A and the leaf, without the picks of the page left.
     */
    @Test
    fun industryPickedAfterBackFromTheCappedPageIsKeptByServer() {
        val me = signIn("13800000305")
        // The tree goes four levels deep, 制造 > 汽车 > 整车 > 总装, and 纺织 sits beside 汽车 under 制造.
        server.state().setConfig("userProfileIndustry", JsonParser.parseString(
            """[{"id":1,"name":"制造","children":[{"id":11,"name":"汽车","children":[{"id":111,"name":"整车","children":[{"id":1111,"name":"总装"}]}]},{"id":12,"name":"纺织"}]}]"""))
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        edit.findViewById<View>(R.id.layIndustry).performClick()
        val industry = startNext(EditIndustryActivity::class.java)
        // Each pass taps one level and waits for its child's name to show, so the loop ends on the
        // page listing 总装.
        for ((pick, next) in listOf("制造" to "汽车", "汽车" to "整车", "整车" to "总装")) {
            textsShowing(industry, pick)
            tap(industry.window.decorView, pick)
            textsShowing(industry, next)
        }
        // One back goes from the 总装 page to the page showing 纺织.
        industry.onBackPressed()
        textsShowing(industry, "纺织")
        tap(industry.window.decorView, "纺织")
        tap(industry.window.decorView, app.getString(R.string.save))
        until { me.profile.has("industry") }
        // The expected path holds only 制造 and 纺织, without 汽车 or 整车. With ?. a missing field gives
        // null and fails the equality instead of throwing.
        assertEquals("制造-纺织", me.profile.get("industry")?.asString)
    }

    /** A screen name saved while the server is out of service: the failure does not stop the app, and the input shows again. */
    @Test
    fun failedScreenNameSaveShowsTheInputAgain() {
        val me = signIn("13800000306")
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        edit.findViewById<View>(R.id.layScreenName).performClick()
        val editor = dialog()
        find<EditText>(editor.window!!.decorView).setText("银杏大道")
        editor.findViewById<View>(R.id.btnOk).performClick()
        val errors = mutableListOf<Throwable>()
        // Collects errors that RxJava could not deliver, so that a crash-worthy failure shows up
        // as a non-empty list.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        // The outage starts only after btnOk, so only the save request that the confirmation sends
        // fails.
        server.state().setOutage(true)
        try {
            tapInDialog(app.getString(R.string.btn_ok))
            assertTrue("no input again", until { editor.findViewById<View>(R.id.layInput).isShown })
            assertEquals("the failure crashes the app", emptyList<Throwable>(), errors)
            // Besides showing the input again, the failed save must leave the server's screen name
            // unchanged.
            assertTrue(me.screenName != "银杏大道")
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** The school picked from the server's directory, a major searched, an enrollment year and alumni-only chosen and saved. */
    @Test
    fun schoolIsKeptByServer() {
        val me = signIn("13800000302")
        // The search typed below, "物理", has to match the major "物理学" that this school offers.
        server.part(ProfileSocialRoutes::class.java).addSchool("北京大学", "北京", "综合", "物理学", "历史学")
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        edit.findViewById<View>(R.id.laySchool).performClick()
        val school = startNext(EditSchoolActivity::class.java)
        // The same search-and-pick steps run for the school row and for the major row.
        for ((row, typed, picked) in listOf(Triple(R.id.laySchool, "北京", "北京大学"), Triple(R.id.layMajor, "物理", "物理学"))) {
            school.findViewById<View>(row).performClick()
            val search = startNext(SchoolSelectActivity::class.java)
            search.findViewById<EditText>(R.id.etInput).setText(typed)
            row(search.window.decorView, picked)
            tap(search.window.decorView, picked)
            // Robolectric does not deliver a started activity's result by itself, so the search's
            // result code and intent are passed to the school screen here, along with the intent
            // it started the search with.
            shadowOf(school).receiveResult(shadowOf(school).nextStartedActivityForResult.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        }
        school.findViewById<View>(R.id.layYear).performClick()
        tapInDialog("2018")
        school.findViewById<View>(R.id.rbVisibleOnlyAlumni).performClick()
        tap(school.window.decorView, app.getString(R.string.string_done))
        until { me.profile.has("school") }
        // The whole school object is compared as serialized JSON, so the field order and the
        // enrollmentYear number type both matter.
        assertEquals("""{"name":"北京大学","major":"物理学","enrollmentYear":2018,"privacyType":"ALUMNI_ONLY"}""", me.profile.get("school").toString())
    }

    /** A school searched while the server is out of service: the search shows its retry view, and the failure does not stop the app. */
    @Test
    fun failedSchoolSearchShowsTheRetryView() {
        signIn("13800000304")
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        edit.findViewById<View>(R.id.laySchool).performClick()
        val school = startNext(EditSchoolActivity::class.java)
        school.findViewById<View>(R.id.laySchool).performClick()
        val search = startNext(SchoolSelectActivity::class.java)
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        // The outage starts before the text is typed, so the search request triggered by typing
        // fails.
        server.state().setOutage(true)
        try {
            search.findViewById<EditText>(R.id.etInput).setText("北京")
            assertTrue("no retry view", until { find<ErrorStatusView>(search.window.decorView).isShown })
            assertEquals("the failure crashes the app", emptyList<Throwable>(), errors)
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** A sponsor's icon chosen from the configured ones (jike://page.jk/editpersonalinfo, the sponsor row). */
    @Test
    fun sponsorIconIsKeptByServer() {
        val me = signIn("13800000303").apply { profile.addProperty("isSponsor", true) }
        // The server offers a single icon entry, of type GOLD.
        server.state().setConfig("sponsorIconList", JsonParser.parseString("""[{"type":"GOLD","picture":{"picUrl":"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="}}]"""))
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)
        until { edit.findViewById<View>(R.id.laySponsor).isShown }
        edit.findViewById<View>(R.id.laySponsor).performClick()
        val icons = startNext(RgFragHubActivity::class.java)
        (row(icons.window.decorView, "不展示").parent as androidx.recyclerview.widget.RecyclerView).getChildAt(0).performClick()
        until { me.profile.has("sponsorIcon") }
        assertEquals("GOLD", me.profile.getAsJsonObject("sponsorIcon").get("type").asString)
        // After the pick the icon screen is expected to finish.
        assertEquals(true, until { icons.isFinishing })
    }
}
