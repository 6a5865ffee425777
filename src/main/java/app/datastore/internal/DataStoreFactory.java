/*
 * Gives out, through a shared singleton, the file for a given name and a preferences data store
 * for that name. createDataStore builds a new store on each call. It combines a file producer, the
 * preferences serializer, a corruption handler and one migration-init task over an empty list,
 * running on an IO-dispatched scope with a freshly created job. The result is wrapped in a
 * PreferenceDataStore.
 */
package app.datastore.internal;

import async.ListenerIdProvider;

import android.content.Context;

import collections.EmptyList;

import coroutines.DispatcherProvider;
import coroutines.LaunchHelper;
import coroutines.Scopes;

import files.DataStoreFiles;

import handlers.CorruptionHandler;

import java.io.File;
import java.util.List;

import lists.ListUtils;

import preferences.PreferenceDataStore;
import preferences.PreferencesSerializer;

import scopes.ContextScope;

import state.DataStoreFileProducer;

import store.DataStoreImpl;
import store.MigrationInit;

public final class DataStoreFactory implements AutofillListener {
    public static final DataStoreFactory instance = new DataStoreFactory();

    @Override
    public final File getFile(Context context, String name) {
        return DataStoreFiles.forName(context, name);
    }

    @Override
    public final Object createDataStore(Context context, String name) {
        DataStoreFileProducer fileProducer = new DataStoreFileProducer(context, name, 1);
        EmptyList emptyList = EmptyList.INSTANCE;
        // The new job per call gives each store its own scope, separate from any other store's.
        ContextScope scope = Scopes.create(DispatcherProvider.IO.plus(LaunchHelper.newJob()));
        PreferencesSerializer serializer = PreferencesSerializer.INSTANCE;
        ListenerIdProvider listenerIdProvider = new ListenerIdProvider(2, fileProducer);
        CorruptionHandler corruptionHandler = new CorruptionHandler(15);
        // The task list holds exactly one element, built from the empty list.
        List tasks = ListUtils.listOf(new MigrationInit(emptyList, null));
        DataStoreImpl dataStore = new DataStoreImpl(listenerIdProvider, serializer, tasks, corruptionHandler, scope);
        return new PreferenceDataStore(dataStore);
    }
}
