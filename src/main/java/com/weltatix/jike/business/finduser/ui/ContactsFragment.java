/*
 * Shows the app users matched from the device's contacts in one list that has loading disabled and
 * no refresh layout. Each fetch reads the contacts through ContactsRepository. While
 * FindUserManager reports that the contacts were not yet uploaded, it first uploads each emitted
 * ContactItem. It then flat-maps every item into FindUserApi.fetchContactUsers, and
 * ContactsAdapter renders the resulting ClientData lists.
 */
package com.weltatix.jike.business.finduser.ui;

import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.business.finduser.domain.ContactItem;
import com.weltatix.jike.business.finduser.domain.FindUserManager;
import com.weltatix.jike.helper.ContactsRepository;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.model.api.FindUserApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import java.util.List;

import io.reactivex.Observable;

public class ContactsFragment extends JListFragment {

    @Override
    protected JRecyclerView createRecyclerView() {
        JRecyclerView recyclerView = new JRecyclerView<ClientData>(getContext()) {
            @Override
            protected Observable<List<ClientData>> fetchData(int loadMoreKey) {
                Observable<ContactItem> contacts = ContactsRepository.readContacts(ContactsFragment.this.getJActivity());
                // contacts are uploaded first when that has not happened yet
                if (!FindUserManager.isContactsUploaded()) {
                    // The upload result is dropped and the same ContactItem is passed on, so
                    // fetchContactUsers always gets the contact data rather than the upload
                    // response. Because this is flatMap, an upload error ends the stream with that
                    // error and no users are fetched.
                    contacts = contacts.flatMap(contactItem -> FindUserApi.uploadContacts(contactItem, false).map(ignored -> contactItem));
                }
                // loadMoreKey is not used, so every call fetches the full contact-based list
                // again.
                return contacts.flatMap(FindUserApi::fetchContactUsers);
            }

            @Override
            protected boolean isLoadEnabled() {
                return false;
            }
        };
        // Child views cannot take focus, and the overscroll effect is turned off; FindUserFragment
        // sets up its list the same way.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected JAdapter createAdapter() {
        return new ContactsAdapter();
    }
}
