/*
 * Holds the values that make up the API key header and formats them into one semicolon-separated
 * string. Instances come only from Builder, whose fields the private constructor copies.
 * Afterwards only policyAgreedDate can change, through setPolicyAgreedDate. getApiKey always
 * writes lic, sdk and scope, and adds the hardware, policy, club and club member parts only when
 * they are set.
 */
package jp.co.alnevan.waonpoint.wpsdk.web.request

import java.io.Serializable

internal class ApiKeyHeader private constructor(
    private val license: String?,
    private val sdkVersion: String?,
    private var policyAgreedDate: String?,
    private val clubOrgId: String?,
    val clubOrgMemberId: String?,
    private val hardwareID: String?,
    private val hardwareName: String?,
    private val scope: String?
) : Serializable {

    /**
     * Each setter returns the builder for chaining; the properties can be read but only changed
     * through these methods, and any left unset stay null.
     */
    class Builder {
        var license: String? = null
            private set
        var sdkVersion: String? = null
            private set
        var policyAgreedDate: String? = null
            private set
        var clubOrgId: String? = null
            private set
        var clubOrgMemberId: String? = null
            private set
        var hardWareID: String? = null
            private set
        var hardWareName: String? = null
            private set
        var scope: String? = null
            private set

        fun license(license: String) = apply {
            this.license = license
        }

        fun sdkVersion(sdkVersion: String) = apply {
            this.sdkVersion = sdkVersion
        }

        fun policyAgreedDate(policyAgreedDate: String?) = apply {
            this.policyAgreedDate = policyAgreedDate
        }

        fun clubOrgId(clubOrgId: String?) = apply {
            this.clubOrgId = clubOrgId
        }

        fun clubOrgMemberId(clubOrgMemberId: String?) = apply {
            this.clubOrgMemberId = clubOrgMemberId
        }

        fun hardWareID(hardWareID: String) = apply {
            this.hardWareID = hardWareID
        }

        fun hardWareName(hardWareName: String) = apply {
            this.hardWareName = hardWareName
        }

        /**
         * scope を設定します。
         *
         * @param scope scope
         */
        fun scope(scope: String) = apply { this.scope = scope }

        fun build() = ApiKeyHeader(this)
    }

    companion object {
        const val HEADER_NAME = "X-WP-API-KEY"
    }

    /**
     * Copies the builder's values at build time, so changing the builder afterwards does not
     * affect the built header.
     */
    private constructor(builder: Builder) : this(
        license = builder.license,
        sdkVersion = builder.sdkVersion,
        policyAgreedDate = builder.policyAgreedDate,
        clubOrgId = builder.clubOrgId,
        clubOrgMemberId = builder.clubOrgMemberId,
        hardwareID = builder.hardWareID,
        hardwareName = builder.hardWareName,
        scope = builder.scope
    )

    fun getApiKey(): String {
        val hardwareBuff = if (hardwareID != null) "hwid=$hardwareID;" else ""
        val hardNameBuff = if (hardwareName != null) "hwname=$hardwareName;" else ""
        val policyDateBuff = if (policyAgreedDate != null) "policy=$policyAgreedDate;" else ""
        val clubBuff = if (clubOrgId != null) "club=$clubOrgId;" else ""
        // clubmember is written only alongside a club id, so a member id without clubOrgId is left
        // out.
        val clubMemberBuff =
            if (clubOrgId != null && clubOrgMemberId != null) "clubmember=$clubOrgMemberId;" else ""

        // An unset lic, sdk or scope appears as the text null. Example: license L, sdk 1, scope S
        // and hardware id H give lic=L;sdk=1;scope=S;hwid=H;.
        return "lic=$license;sdk=$sdkVersion;scope=$scope;$hardwareBuff$hardNameBuff$policyDateBuff$clubBuff$clubMemberBuff"
    }

    /**
     * True even without clubOrgId, when getApiKey would still leave the member id out.
     */
    fun hasClubOrgMemberId(): Boolean {
        return clubOrgMemberId != null
    }

    fun setPolicyAgreedDate(date: String) {
        this.policyAgreedDate = date
    }

    fun toHeaderMap(): Map<String, String> {
        return mapOf(HEADER_NAME to getApiKey())
    }
}
