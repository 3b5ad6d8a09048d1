/*
 * Builds the app's encrypted Room database. createSafeHelperFactory derives a passphrase by
 * hashing the key stored in AuthPreferences with SHA-256 and Base64-encoding the digest.
 * provideAppDatabase hands the resulting SafeRoom factory to Room, along with destructive
 * migration and truncate journaling.
 */
package com.pelletix.us.AfibTogether.di;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Base64;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;

import dagger.Module;
import dagger.Provides;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Singleton;

@Module
public class RoomModule {
    private final Context context;

    public RoomModule(Context context) {
        this.context = context;
    }

    private SafeHelperFactory createSafeHelperFactory(AuthPreferences authPreferences) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // The passphrase depends on the exact key string, its default-charset bytes and the
            // Base64.DEFAULT flags. Changing any of them yields a different passphrase, so the
            // existing database file would no longer open.
            char[] passphrase = Base64.encodeToString(
                    digest.digest(authPreferences.getSetRandomDatabaseKey().getBytes()),
                    Base64.DEFAULT).toCharArray();

            // Opens the database in SQLCipher 3 compatibility mode.
            SafeHelperFactory factory = SafeHelperFactory.fromUser(new SpannableStringBuilder(new String(passphrase)), "PRAGMA cipher_compatibility = 3;");

            return factory;
        } catch(NoSuchAlgorithmException e) {
            // If SHA-256 is not available, null is returned and passed on to Room as the open
            // helper factory.
            return null;
        }
    }

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(AuthPreferences authPreferences) {
        // The file name is the class's simple name, so renaming AppDatabase changes which file is
        // opened. When no migration covers a version change, the tables are dropped and recreated.
        return Room.databaseBuilder(context, AppDatabase.class, AppDatabase.class.getSimpleName())
                .openHelperFactory(createSafeHelperFactory(authPreferences))
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build();
    }
}
