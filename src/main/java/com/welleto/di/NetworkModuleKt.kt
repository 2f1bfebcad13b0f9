/*
 * Declares the app-wide Preferences DataStore as a Context extension and names this file's JVM
 * class NetworkModuleKt.
 */
@file:JvmName("NetworkModuleKt")

package com.welleto.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one store per process for the name data_store. The function below needs its
 * JvmName because this property's getter would also be getDataStore(Context) on the JVM.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store")

/** The store that DataStoreManager reads and edits. */
@JvmName("dataStoreOf")
fun Context.getDataStore(): DataStore<Preferences> = dataStore
