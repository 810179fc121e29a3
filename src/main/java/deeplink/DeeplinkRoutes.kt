/*
 * Sets up deeplink path handlers. Each nested object's configure takes a PathHandler and does one
 * of two things. It either binds the path to MainActivity with tab-selection extras, or installs
 * an action lambda that opens a fragment, editor, conversation or login flow from the incoming
 * Intent. The MainActivity routes choose the tab only through the "tabName" and "secondTabName"
 * extras. The action routes read their arguments from the Intent's extras when the path fires. No
 * state is kept between calls, and the account checks read current values each time a condition or
 * action runs.
 */
package deeplink

import app.account2.AccountHelper
import app.account2.AccountService
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.weltatix.jike.bu.jcoin.wallet.BillListFragment
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.personal.ui.EditPersonalInfoFragment
import com.weltatix.jike.bu.personal.ui.EditRelationshipStatusFragment
import com.weltatix.jike.library.data.client.UserIds
import app.core.JikeRouter
import app.init.ServiceRegistry
import app.letter.LetterActions
import app.post.compose.SendingPostManager
import route.Navigator
import app.router2.PathHandler
import wallet.BillType
import wallet.WalletFragment

object DeeplinkRoutes {

    object MainHomeRoute {
        fun configure(path: PathHandler) {
            path.setActivityClass(MainActivity::class.java)
            path.addExtras(Pair("tabName", "tab_home"))
            path.addExtras(Pair("secondTabName", "tab_recommend_messages"))
            path.config.singleTask()
        }
    }

    object CareTabRoute {
        fun configure(path: PathHandler) {
            // The condition is a lambda, so the preference is read each time it is evaluated.
            // Toggling exploreHomemadeFeedPageOn changes whether this route applies without
            // configuring it again.
            path.setCondition {
                AccountHelper.instance.preferences.exploreHomemadeFeedPageOn
            }
            path.setActivityClass(MainActivity::class.java)
            path.addExtras(Pair("tabName", "tab_home"))
            path.addExtras(Pair("secondTabName", "tab_care"))
            path.config.singleTask()
        }
    }

    object PersonalUpdateRoute {
        fun configure(path: PathHandler) {
            path.config.singleTask()
            path.setActivityClass(MainActivity::class.java)
            path.addExtras(Pair("tabName", "tab_personal_update"))
        }
    }

    object RelationshipStatusRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, EditRelationshipStatusFragment::class.java)
            }
        }
    }

    object AvatarEditRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, EditPersonalInfoFragment::class.java, bundleOf("edit_personal_item" to "avatar"))
            }
        }
    }

    object ScreenNameEditRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, EditPersonalInfoFragment::class.java, bundleOf("edit_personal_item" to "screenName"))
            }
        }
    }

    object SponsorEditRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                if (AccountHelper.instance.isSponsor) {
                    Navigator.openFragment(context, EditPersonalInfoFragment::class.java, bundleOf("edit_personal_item" to "sponsor"))
                }
            }
        }
    }

    /**
     * The three bill routes differ only in the BillType passed under "data". The fragment gets the
     * enum constant's name as a string, for example "INCOME" for IncomeBillRoute, so renaming a
     * constant changes the value the fragment receives.
     */
    object BillingListRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, BillListFragment::class.java, bundleOf("data" to BillType.BILLING.name))
            }
        }
    }

    object IncomeBillRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, BillListFragment::class.java, bundleOf("data" to BillType.INCOME.name))
            }
        }
    }

    object WithdrawBillRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, BillListFragment::class.java, bundleOf("data" to BillType.WITHDRAW.name))
            }
        }
    }

    /**
     * This action opens WalletFragment with no arguments.
     */
    object SettingsRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                Navigator.openFragment(context, WalletFragment::class.java)
            }
        }
    }

    object ServiceInitRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                JikeRouter.openPushSettings(context)
            }
        }
    }

    object ExtrasRoute {
        fun configure(path: PathHandler) {
            // The incoming extras are forwarded as they are, and they are null when the deeplink
            // carried none.
            path.setAction { context: Context, intent: Intent ->
                SendingPostManager.openEditor(context, bundle = intent.extras, createPost = true)
            }
        }
    }

    object PostDetailRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                val id = intent.getStringExtra("id") ?: ""
                // A missing "id" extra becomes an empty username instead of stopping the route.
                // Null extras are replaced with an empty bundle, so shareUserCard always gets a
                // non-null Bundle.
                JikeRouter.shareUserCard(context, UserIds(username = id), intent.extras ?: bundleOf())
            }
            path.config.validate()
        }
    }

    object SecondTabRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                val id = intent.getStringExtra("id") ?: ""
                // The requested tab is passed on as the second tab of the personal page
                intent.putExtra("secondTabName", intent.getStringExtra("tab"))
                // Because putExtra runs first, intent.extras is non-null here and includes
                // "secondTabName". That value is null when no "tab" extra was sent.
                JikeRouter.openPersonalViewPager(context, UserIds(username = id), intent.extras)
            }
            path.config.validate()
        }
    }

    object LoginDialogRoute {
        fun configure(path: PathHandler) {
            // The AccountService lookup happens each time the action runs, so it depends on the
            // registry state at that moment, not when the route is configured.
            path.setAction { activity: Context, intent: Intent ->
                ServiceRegistry.requireService(AccountService::class).loginService.login(activity)
            }
        }
    }

    object UsernameRoute {
        fun configure(path: PathHandler) {
            path.setAction { context: Context, intent: Intent ->
                val username = intent.getStringExtra("username")
                // Without a "username" extra the route does nothing. An empty string still passes
                // this check and is passed on to openConversation.
                if (username != null) {
                    ServiceRegistry.requireService(LetterActions::class).openConversation(context, username)
                }
            }
        }
    }
}
