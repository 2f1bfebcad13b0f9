/*
 * Stores the notification device id, overwriting any previous value.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateNotificationDeviceId(deviceId: String) {
    this[DataStoreManager.NOTIFICATION_DEVICE_ID] = deviceId
}
