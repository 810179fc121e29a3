package com.weltatix.jike.model.api;

import app.net.NetworkManager;
import com.weltatix.jike.business.finduser.domain.ContactItem;
import com.weltatix.jike.business.finduser.domain.FindUserManager;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.data.neo.server.response.finduser.ContactsInfoResponse;
import com.weltatix.jike.data.server.meta.finduser.InviteContact;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;
import com.weltatix.jike.library.data.server.response.finduser.FindUserListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Written for this project from its callers (the older find-user lists): the people one may know from elsewhere.
 */
public final class FindUserApi {

    private FindUserApi() {
    }

    /**
     * The signed-in user's Weibo friends who are on the app, in one list. No file names the endpoint:
     * /users/weiboFriends is this project's own path (the stand-in server answers it).
     */
    public static Observable<List<ClientData>> fetchWeiboUsers() {
        return NetworkManager.createCall("/users/weiboFriends", FindUserListResponse.class)
                .toObservable()
                .map(response -> new ArrayList<ClientData>(response.data));
    }

    /**
     * Uploads the phone's contacts (numbers and names); an incremental upload adds to those uploaded before, else
     * they replace them. Once it succeeds, the contacts count as uploaded (FindUserManager). No file names the
     * endpoint: /contacts/upload is this project's own path (the stand-in server answers it).
     */
    public static Observable<ContactsInfoResponse> uploadContacts(ContactItem contacts, boolean incremental) {
        return NetworkManager.createCall("/contacts/upload", ContactsInfoResponse.class)
                .param("contacts", contacts.contacts)
                .param("incremental", incremental)
                .toObservable()
                .doOnNext(response -> FindUserManager.markContactsUploaded());
    }

    /**
     * The contacts' rows: those who are users (followed ones first), then those to invite. No file names the
     * endpoint: /contacts/phoneContacts is this project's own path (the stand-in server answers it).
     */
    public static Observable<List<ClientData>> fetchContactUsers(ContactItem contacts) {
        return NetworkManager.createCall("/contacts/phoneContacts", PhoneContactsResponse.class)
                .param("contacts", contacts.contacts)
                .toObservable()
                .map(response -> {
                    List<ClientData> rows = new ArrayList<>();
                    for (FindUser user : response.data.followed) rows.add(new com.weltatix.jike.business.finduser.model.ContactItem(user, null));
                    for (FindUser user : response.data.toFollow) rows.add(new com.weltatix.jike.business.finduser.model.ContactItem(user, null));
                    for (InviteContact invite : response.data.toInvite) rows.add(new com.weltatix.jike.business.finduser.model.ContactItem(null, invite));
                    return rows;
                });
    }

    /** { data: { followed, toFollow, toInvite } }. */
    static class PhoneContactsResponse {
        PhoneContacts data = new PhoneContacts();
    }

    static class PhoneContacts {
        List<FindUser> followed = new ArrayList<>();
        List<FindUser> toFollow = new ArrayList<>();
        List<InviteContact> toInvite = new ArrayList<>();
    }
}
