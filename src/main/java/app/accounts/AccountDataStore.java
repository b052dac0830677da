/*
 * Declares the storage contract for service settings and per-account 2FA data, through which
 * values, secrets, counters, enabled flags and sync times are read and written by service type,
 * account type and service entity type. Several per-account methods take the same triple of
 * AccountType, ServiceEntityType and a string key or name, so one stored entry is addressed the
 * same way by getters and setters. The only method with a body is generateCode, which passes its
 * argument straight to normalizeKey.
 */
package app.accounts;

import com.dorlalin.core.entity.service.AccountType;
import com.dorlalin.core.entity.two_fa.BackupCodesExportModel;
import com.dorlalin.core.service.ServiceType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import app.deeplink.ServiceEntityType;
import app.deeplink.VelreVanServiceType;

public interface AccountDataStore {
    String getServiceLabel(ServiceType type);
    void clearCache(VelreVanServiceType type);
    String getAccountKey(AccountType type, ServiceEntityType serviceEntityType, String key);
    long getLastSyncTime();
    void setAutoSync(ServiceEntityType type, Boolean enabled);
    long getCounter(AccountType type, ServiceEntityType serviceEntityType, String key);
    String getDeviceId();
    /**
     * The user ids of every stored 2FA account, over every service and account type.
     */
    ArrayList<String> getEntries();
    BackupCodesExportModel getBackupCodesExport(String json);
    Boolean isServiceEnabled(ServiceType type);
    HashSet<ServiceEntityType> getKnownIds();
    void saveTimestamp(ServiceEntityType type, String provider, long eventTimestamp, AccountType source);
    void setServiceValue(ServiceType type, String value);
    String getServiceName(ServiceType type);
    boolean isAccountValid(AccountType type, ServiceEntityType serviceEntityType, String name);
    void storeServiceValue(ServiceType type, String value);
    String normalizeKey(String name);
    /** The current time-based code of a 2FA secret (normalizeKey). */
    default String generateCode(String secret) {
        // Returns normalizeKey's result unchanged, so an implementation that overrides
        // normalizeKey also changes generateCode unless it overrides this method too.
        return normalizeKey(secret);
    }
    List<String> listKeys(ServiceEntityType type, AccountType accountType);
    String getStoredValue(AccountType type, ServiceEntityType serviceEntityType, String key);
    void saveValue(ServiceEntityType type, String key, String value, AccountType source);
    String getDisplayValue(AccountType type, ServiceEntityType serviceEntityType, String name);
    void removeKey(String value);
    void importCodes(String value, ServiceEntityType type, String issuer, JSONArray labels, AccountType source);
    String getSecret(AccountType type, ServiceEntityType serviceEntityType, String key);
    void setEnabled(AccountType type, ServiceEntityType serviceEntityType, String key, boolean checked);
}
