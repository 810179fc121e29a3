/*
 * Robolectric tests that drive the answer editor against the stub server. Each test signs in,
 * builds CreateAnswerActivity with a Question extra, types into the screen's first EditText and
 * clicks the send view. The first test reads the stored answer back from the routes to check its
 * author and text. The second sends to an id the server never had and collects RxJava's
 * undelivered errors while it waits, restoring the default handler afterwards.
 */
package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.weltatix.jike.R
import com.weltatix.jike.business.question.ui.CreateAnswerActivity
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubserver.HomeFeedRoutes

/** The Q&A screens (business/question), each started with the extras its code reads. */
class HomeQuestionStartTest : StartFlow() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Writing an answer: the editor shows the question's title, and the typed text, sent, is the question's answer on the server. */
    @Test
    fun writingAnAnswerReachesTheServer() {
        val account = signIn("13800000761")
        val routes = server.part(HomeFeedRoutes::class.java)
        // The id comes from the server's new question, and the title repeats its text so the
        // editor's heading can be matched on screen.
        val question = Question().apply { id = routes.addQuestion(account, "周末去哪里爬山？").get("id").asString; title = "周末去哪里爬山？" }
        val intent = Intent(app, CreateAnswerActivity::class.java).putExtra("question", question)
        val screen = StartDriver.buildActivity(CreateAnswerActivity::class.java, intent).setup().get()
        val texts = textsShowing(screen, "周末去哪里爬山？", "发布")
        assertTrue("$texts ${screen.isFinishing}", texts.containsAll(listOf("周末去哪里爬山？", "发布")))
        val input = views(screen.window.decorView).filterIsInstance<EditText>().first()
        input.requestFocus()
        // The trailing blank lines are typed on purpose: the check below expects a single block
        // holding only the first line.
        input.setText("香山的红叶正好\n\n")
        screen.findViewById<View>(R.id.tv_send).performClick()
        // Both must hold, the answer stored and the editor closing, before the answer is read.
        assertTrue(until { routes.answers(question.id).isNotEmpty() && screen.isFinishing })
        val answer = routes.answers(question.id).single()
        assertEquals(account.id, answer.getAsJsonObject("user").get("id").asString)
        assertEquals("香山的红叶正好", answer.getAsJsonObject("richtextContent").getAsJsonArray("blocks").single().asJsonObject.get("text").asString)
    }

    /** An answer the server refuses (its question is gone): the refusal reaches no default handler, and the editor stays open. */
    @Test
    fun refusedAnswerLeavesTheEditorOpen() {
        signIn("13800000762")
        // This id is never added to the server, so the create call is expected to end in a 404.
        val question = Question().apply { id = "question-gone"; title = "已删除的问题" }
        val intent = Intent(app, CreateAnswerActivity::class.java).putExtra("question", question)
        val screen = StartDriver.buildActivity(CreateAnswerActivity::class.java, intent).setup().get()
        views(screen.window.decorView).filterIsInstance<EditText>().first().apply { requestFocus(); setText("还在吗") }
        val unhandled = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            screen.findViewById<View>(R.id.tv_send).performClick()
            assertTrue(until { server.requests().any { it.contains("/answers/create -> 404") } })
            // A condition that never holds lets the wait run out, giving a late error time to
            // reach the handler.
            waitFor(2) { false }
            assertEquals("the refusal crashes the app", emptyList<Throwable>(), unhandled)
        } finally {
            // Reset in finally so a failed assertion does not leave this collecting handler for
            // later tests.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertTrue(!screen.isFinishing)
    }
}
