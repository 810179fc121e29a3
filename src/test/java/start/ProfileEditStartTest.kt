package start

import android.view.View
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.EditBioActivity
import com.weltatix.jike.bu.personal.ui.EditIndustryActivity
import com.google.gson.JsonParser
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Editing my profile (jike://page.jk/editpersonalinfo): screen name, bio, gender, relationship state and industry are sent to and kept by the server. */
class ProfileEditStartTest : ProfileSocialFlow() {
    @Test
    fun editedFieldsAreKeptByServer() {
        val me = signIn("13800000301")
        server.state().setConfig("userProfileIndustry", JsonParser.parseString("""[{"id":7,"name":"互联网","children":[{"id":71,"name":"产品经理"}]}]"""))
        val edit = open("jike://page.jk/editpersonalinfo", RgFragHubActivity::class.java)

        edit.findViewById<View>(R.id.layScreenName).performClick()
        find<EditText>(dialog().window!!.decorView).setText("银杏大道")
        dialog().findViewById<View>(R.id.btnOk).performClick()
        tapInDialog(app.getString(R.string.btn_ok))
        until { me.screenName == "银杏大道" }
        assertEquals("银杏大道", me.screenName)

        edit.findViewById<View>(R.id.layBio).performClick()
        val bio = startNext(EditBioActivity::class.java)
        bio.findViewById<EditText>(R.id.etBio).setText("喜欢秋天")
        tap(bio.window.decorView, app.getString(R.string.save))
        until { me.profile.has("bio") }
        assertEquals("喜欢秋天", me.profile.get("bio").asString)

        edit.findViewById<View>(R.id.layGender).performClick()
        tapInDialog(app.resources.getStringArray(R.array.edit_gender_arr_en)[1])
        until { me.profile.has("gender") }
        assertEquals("FEMALE", me.profile.get("gender").asString)

        edit.findViewById<View>(R.id.layRelationship).performClick()
        val states = startNext(RgFragHubActivity::class.java)
        textsShowing(states, "单身")
        tap(states.window.decorView, "单身")
        until { me.profile.has("relationshipState") }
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
}
