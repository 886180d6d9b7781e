/*
 * Carries one cloud storage account's record: its site, account names, refresh status and
 * messages, file count, checksum, length, login fields and several timestamps. Every string field
 * starts as an empty string and every number as zero, so a new object holds no nulls until a
 * setter stores one. Two setter overloads take enums and store only the constant's name(), which
 * keeps those fields plain strings.
 */
package com.cv.media.c.config.model;

import com.cv.media.c.server.response.AbstractPrintable;

public class CloudAcctDo extends AbstractPrintable {
    private long cid = 0;
    /**
     * Holds either an ECloudSite constant name, set through the enum overload, or any text passed
     * to the String setter, so ECloudSite.valueOf on it can fail.
     */
    private String site = "";
    private String acct = "";
    private String acctAlias = "";
    /**
     * Same rule as site: either an ECloudAcctStatus constant name or free text from the String
     * setter.
     */
    private String refreshStatus = "";
    private String statusMsg = "";
    /**
     * The only boxed number here, so unlike the other fields it can become null through
     * setRefreshTime, and unboxing it then throws NullPointerException.
     */
    private Long refreshTime = 0L;
    private int fileCount = 0;
    private String checksum = "";
    private long length = 0;
    private long updateTS = 0;
    private String loginType = "";
    private String loginKey = "";
    private int newAccount = 0;
    private long lastRefreshSuccessTS = 0;
    private int accountType = 0;
    private long createTime = 0;
    private long expiredTime = 0;
    /**
     * Has no initializer, but as a primitive long field it still starts at 0.
     */
    private long pkgId;

    private String refreshStatusInfo = "";

    public String getRefreshStatusInfo() {
        return refreshStatusInfo;
    }

    public void setRefreshStatusInfo(String refreshStatusInfo) {
        this.refreshStatusInfo = refreshStatusInfo;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Stores ecloudSite.name(), so ECloudSite.GOOGLE_DRIVE becomes "GOOGLE_DRIVE"; a null argument
     * throws NullPointerException instead of clearing the field.
     */
    public void setSite(ECloudSite ecloudSite){
        this.site = ecloudSite.name();
    }

    public String getAcct() {
        return acct;
    }

    public void setAcct(String acct) {
        this.acct = acct;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Returns the boxed value, which is null only if a caller stored null.
     */
    public Long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }


    public String getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(String refreshStatus) {
        this.refreshStatus = refreshStatus;
    }

    /**
     * Stores the constant's name() just like setSite(ECloudSite); a null argument throws
     * NullPointerException.
     */
    public void setRefreshStatus(ECloudAcctStatus eCloudAcctStatus){
        this.refreshStatus = eCloudAcctStatus.name();
    }


    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getUpdateTS() {
        return updateTS;
    }

    public void setUpdateTS(long updateTS) {
        this.updateTS = updateTS;
    }

    public String getAcctAlias() {
        return acctAlias;
    }

    public void setAcctAlias(String acctAlias) {
        this.acctAlias = acctAlias;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public int getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(int newAccount) {
        this.newAccount = newAccount;
    }

    public long getLastRefreshSuccessTS() {
        return lastRefreshSuccessTS;
    }

    public void setLastRefreshSuccessTS(long lastRefreshSuccessTS) {
        this.lastRefreshSuccessTS = lastRefreshSuccessTS;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPkgId() {
        return pkgId;
    }

    public void setPkgId(long pkgId) {
        this.pkgId = pkgId;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
