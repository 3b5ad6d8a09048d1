/*
 * Keeps the user's organization in the local database and looks it up on the server by referral
 * code. A lookup through Newton saves the first match over any stored organization, and
 * getOrganization exposes the stored row as LiveData, so observers update once a lookup writes it.
 * The delete methods start their work on the io scheduler and return at once, before it has run.
 */
package com.pelletix.us.AfibTogether.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.OAuth;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.model.Asset;
import com.pelletix.us.AfibTogether.model.Organization;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrganizationRepository {

    private final Newton newton;
    private final OAuth oauth;
    private final AppDatabase database;

    @Inject
    public OrganizationRepository(Newton newton, OAuth oauth, AppDatabase database) {
        this.newton = newton;
        this.oauth = oauth;
        this.database = database;
    }

    public LiveData<Organization> getOrganization() {
        return database.organizationDAO().getOrganization();
    }

    public void deleteAllTablesFromDatabase() {
        // Completable ignores the null returned by clearDatabase; the caller is not told when the
        // tables are cleared.
        Completable.fromCallable(() -> clearDatabase())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void deleteOrganization() {
        Completable.fromCallable(() -> deleteAllOrganizations())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public Flowable<List<Asset<Organization>>> getOrganizationByReferralCode(String code) {
        // The code fills the %s slot, so code "AB12" yields a filter containing
        // "attributes.referralCode=AB12" together with the fixed type and active conditions.
        String filter = "type=d2795805-d51e-4707-a913-48ce5f5c3943,attributes.referralCode=%s,isActive(boolean)=true";
        return newton.getOrganizationByFilter(String.format(filter, code))
                .map(list -> replaceOrganization(list));
    }

    @SuppressWarnings("unchecked")
    public Flowable getAccessToken(String clientId, String clientSecret, Context context) {
        return oauth.auth(clientId, clientSecret, "client_credentials", " ");
    }

    private List<Asset<Organization>> replaceOrganization(List<Asset<Organization>> list) throws Exception {
        // Only the first asset's attributes are stored; an empty list leaves the saved
        // organization untouched and is still passed on unchanged.
        if (list.size() > 0) {
            Organization organization = list.get(0).getAttributes();
            database.organizationDAO().deleteAllInsert(organization);
        }
        return list;
    }

    private Object deleteAllOrganizations() throws Exception {
        database.organizationDAO().deleteAll();
        return null;
    }

    private Object clearDatabase() throws Exception {
        database.clearAllTables();
        return null;
    }

}
