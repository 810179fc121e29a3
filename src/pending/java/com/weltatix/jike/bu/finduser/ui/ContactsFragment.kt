/*
 * Shows one page of phone contacts for finding users. Each load reads the device contacts and
 * uploads them first only while ContactsUploadState reports no upload. It then sends the same
 * contacts to FindUserApi.getPhoneContacts, whose items become the list rows. No refresh host is
 * supplied.
 */
package com.weltatix.jike.bu.finduser.ui

import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.bu.finduser.domain.ContactsData
import com.weltatix.jike.bu.finduser.domain.ContactsUploadState
import com.weltatix.jike.data.base.BaseDataItem
import com.weltatix.jike.data.server.meta.finduser.ContactsInfo
import com.weltatix.jike.lib.adapter.RgAdapter
import com.weltatix.jike.net.api.FindUserApi
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.util.ContactsUtil
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshHost
import io.reactivex.Observable

class ContactsFragment : RgListFragment<RefreshHost<*>>() {

    override fun createRecyclerView(): RgRecyclerView<*> {
        // Throws if the fragment has no context when the list is created.
        return object : RgRecyclerView<BaseDataItem>(context!!) {

            /**
             * loadType is not read, so every load runs the same chain. Once the upload state is
             * set, later loads skip straight to getPhoneContacts.
             */
            override fun requestData(loadType: Int): Observable<List<BaseDataItem>> {
                // Both branches start from this observable, so the same local ContactsData reaches
                // getPhoneContacts whether or not an upload ran first.
                val contactsObs = ContactsUtil.loadContacts(this@ContactsFragment.hostActivity())
                // 未上传过通讯录时先上传
                return (if (!ContactsUploadState.isUploaded()) contactsObs.flatMap { this.fetchContactsWithInfo(it) } else contactsObs)
                        .flatMap { this.fetchPhoneContacts(it) }
            }

            private fun fetchContactsWithInfo(contactsData: ContactsData): Observable<ContactsData> {
                // The server's ContactsInfo reply is dropped; keepContactsData hands back the
                // local contacts so the chain stays typed as ContactsData.
                return FindUserApi.uploadContacts(contactsData, false)
                        .map { this.keepContactsData(contactsData, it) }
            }

            /**
             * The server's list is returned as is, with no local filtering or mapping.
             */
            private fun fetchPhoneContacts(it: ContactsData): Observable<List<BaseDataItem>> {
                return FindUserApi.getPhoneContacts(it)
            }

            private fun keepContactsData(contactsData: ContactsData, contactsInfo: ContactsInfo): ContactsData {
                return contactsData
            }

            /**
             * With load-more off, the list comes from a single request.
             */
            override fun isLoadMoreEnabled(): Boolean {
                return false
            }
        }.apply {
            // Rows cannot take focus.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // No overscroll edge effect is shown at either end of the list.
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun createAdapter(): RgAdapter<*, *> {
        return ContactsAdapter()
    }

    override fun createRefreshLayout(): RefreshHost<*>? {
        // The return type is nullable, and null here means the list has no refresh host.
        return null
    }

    /**
     * The title comes from a string resource, so it follows the device locale.
     */
    override fun pageTitle(): String {
        return getString(R.string.activity_title_contacts)
    }
}
