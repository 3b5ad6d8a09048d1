// Stand-in for CWAC SafeRoom (not served here; SQLCipher's native code cannot load on a JVM): opens the same database unencrypted through the framework helper.
package com.commonsware.cwac.saferoom;

import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    /**
     * The passphrase and the statement run after keying have no effect here: nothing is encrypted.
     */
    public static SafeHelperFactory fromUser(Editable editor, String postKeySql) {
        return new SafeHelperFactory();
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
