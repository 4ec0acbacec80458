/*
 * Turns team identifiers into display resources. getTeamIndex maps a string id to an index from 1
 * to 30, and that index then picks a color resource, logo and badge drawables, or image URLs for
 * logos, profile avatars and backgrounds. Every table is a field of this singleton that starts
 * empty. Its matching init function fills it the first time a getter finds it empty, so callers
 * need no setup call, and every later lookup reads the same filled table. A lookup that misses
 * falls back to a fixed default for that table: a shared color, drawable l31 or r31, an empty
 * string, a default avatar URL, or null for backgrounds. All tables except teamIndexes are keyed
 * by the index, not the string id, so passing a raw id to them misses and returns the fallback.
 */
package com.tencent.nbagametime.global

import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.LeaderboardRes

object TeamIdConfig{

    /**
     * Maps index 1..30 to a color resource id. Lookups pass -1 as the miss value, so -1 must never
     * be stored here.
     */
    private val teamColors: SparseIntArray = SparseIntArray()
    /**
     * The only table keyed by the string id rather than by the index; getTeamIndex reads it to
     * produce the index the other tables use.
     */
    private val teamIndexes: MutableMap<String, Int> = mutableMapOf()
    /**
     * Maps index 1..30 to the URL of the "other" variant logo image; any other index misses.
     */
    private val otherLogos: MutableMap<Int, String> = mutableMapOf()
    /**
     * Maps index 1..30 to the URL of the "light" variant logo image, read by getLightLogo.
     */
    private val lightLogos: MutableMap<Int, String> = mutableMapOf()
    /**
     * Keys are "male" or "female" followed by the index, including index 0, which gives 62 entries
     * once filled.
     */
    private val profileAvatars: MutableMap<String, String> = mutableMapOf()
    /**
     * Maps index to a logo drawable resource; a miss gives R.drawable.l31 in getLogoDrawable.
     */
    private val logoDrawables: SparseIntArray = SparseIntArray()
    /**
     * Maps index to a badge drawable resource; a miss gives R.drawable.r31 in getBadgeDrawable.
     */
    private val badgeDrawables: SparseIntArray = SparseIntArray()
    /**
     * Background URLs used only when sex is exactly "1". SparseArray.get returns null on a miss.
     */
    private val maleBackgrounds: SparseArray<String> = SparseArray()
    /**
     * Background URLs used for every sex value other than "1", null included.
     */
    private val femaleBackgrounds: SparseArray<String> = SparseArray()

    @JvmStatic
    fun getTeamColor(teamId: Int): Int {
        // The size check is the only initialisation guard; once filled, the table is never
        // cleared, so it is filled at most once unless init is called directly.
        if (teamColors.size() == 0) {
            initTeamColors()
        }
        // The -1 default marks a miss. The second get runs only after the key is known to be
        // present, so it returns the stored resource.
        return if (teamColors.get(teamId, -1) != -1) {
            teamColors.get(teamId)
        } else {
            R.color.colorOtherTeam
        }
    }

    @JvmStatic
    fun getTeamIndex(teamId: String?): Int {
        if (teamIndexes.isEmpty()) {
            initTeamIndexes()
        }
        // TextUtils.isEmpty treats null and "" alike, so both return 0 without a map lookup.
        if (TextUtils.isEmpty(teamId)) {
            return 0
        }
        // An id absent from the map yields null from the lookup, which the elvis operator turns
        // into 0, the same result as an empty id.
        return teamIndexes[teamId] ?: 0
    }

    @JvmStatic
    fun getOtherLogo(teamIndex: Int): String {
        if (otherLogos.isEmpty()) {
            initOtherLogos()
        }
        return if (otherLogos.containsKey(teamIndex)) {
            // The !! cannot fail here: containsKey has just passed, and the map type allows only
            // non-null String values.
            otherLogos[teamIndex]!!
        } else ""
    }

    @JvmStatic
    fun getLightLogo(teamIndex: Int): String {
        if (lightLogos.isEmpty()) {
            initLightLogos()
        }
        return if (lightLogos.containsKey(teamIndex)) {
            lightLogos[teamIndex]!!
        } else ""
    }

    @JvmStatic
    fun getAvatarUrl(sex: LeaderboardRes.Sex, teamIndex: Int): String {
        if (profileAvatars.isEmpty()) {
            initProfileAvatars()
        }
        // Index 0 yields "male0" or "female0", which are stored entries. An index such as 31 or -1
        // produces a key that is not stored and falls through to the default branches below.
        val key = (if (sex == LeaderboardRes.Sex.MAN) "male" else "female") + teamIndex
        return when {
            profileAvatars.containsKey(key) -> profileAvatars[key]!!
            // This fallback repeats the value stored under "male0", and the next branch repeats
            // "female0". Changing a default image means changing both places.
            sex == LeaderboardRes.Sex.MAN -> "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/DEFAULT.png"
            else -> "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/DEFAULT.png"
        }
    }

    @JvmStatic
    fun getBackgroundUrl(sex: String?, teamIndex: Int): String? {
        // This early return happens before any lazy fill, so an index of 0 never triggers
        // initialisation of either table.
        if (teamIndex == 0) return ""
        // TextUtils.equals is null-safe. A null sex compares unequal to "1" and takes the female
        // branch, as do "0" and "2".
        return if (TextUtils.equals(sex, "1")) {
            // Each table is filled only the first time its branch runs, so the female table can
            // stay empty if only male backgrounds are requested.
            if (maleBackgrounds.size() == 0) {
                initMaleBackgrounds()
            }
            // Returns null for any nonzero index outside 1..30.
            maleBackgrounds.get(teamIndex)
        } else {
            if (femaleBackgrounds.size() == 0) {
                initFemaleBackgrounds()
            }
            femaleBackgrounds.get(teamIndex)
        }
    }

    @JvmStatic
    fun getLogoDrawable(teamIndex: String?): Int {
        if (logoDrawables.size() == 0) {
            initLogoDrawables()
        }
        var index = 0
        try {
            // If valueOf throws, the assignment never happens and index keeps its initial 0, which
            // has no key in the table.
            index = Integer.valueOf(teamIndex)
        } catch (e: NumberFormatException) {
            // The exception is printed and not rethrown, so the method always returns a drawable
            // id, the fallback if nothing else.
            e.printStackTrace()
        }
        // -1 marks a miss, as in getTeamColor. Any index not stored in 1..30 takes the l31 branch.
        return if (logoDrawables.get(index, -1) != -1) {
            logoDrawables.get(index)
        } else R.drawable.l31
    }

    @JvmStatic
    fun getBadgeDrawable(teamIndex: String?): Int {
        if (badgeDrawables.size() == 0) {
            initBadgeDrawables()
        }
        var index = 0
        try {
            // A failed parse leaves index at 0, which always misses and yields the r31 fallback.
            index = Integer.valueOf(teamIndex)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return if (badgeDrawables.get(index, -1) != -1) {
            badgeDrawables.get(index)
        } else R.drawable.r31
    }

    /**
     * Fills keys 1..30. Each put overwrites, so a second call rewrites the same values and does
     * not duplicate them. The getters call it only while the table is empty.
     */
    fun initTeamColors() {
        teamColors.put(1, R.color.colorHawks)
        teamColors.put(2, R.color.colorCeltics)
        teamColors.put(3, R.color.colorNewOrleans)
        teamColors.put(4, R.color.colorBulls)
        teamColors.put(5, R.color.colorCavaliers)
        teamColors.put(6, R.color.colorDallas)
        teamColors.put(7, R.color.colorNuggets)
        teamColors.put(8, R.color.colorPistons)
        teamColors.put(9, R.color.colorWarriors)
        teamColors.put(10, R.color.colorRockets)
        teamColors.put(11, R.color.colorPacers)
        teamColors.put(12, R.color.colorClippers)
        teamColors.put(13, R.color.colorLakers)
        teamColors.put(14, R.color.colorHeat)
        teamColors.put(15, R.color.colorBucks)
        teamColors.put(16, R.color.colorWolves)
        teamColors.put(17, R.color.colorNets)
        teamColors.put(18, R.color.colorKnicks)
        teamColors.put(19, R.color.colorMagic)
        teamColors.put(20, R.color.color76ers)
        teamColors.put(21, R.color.colorSuns)
        teamColors.put(22, R.color.colorBlazers)
        teamColors.put(23, R.color.colorKings)
        teamColors.put(24, R.color.colorSpurs)
        teamColors.put(25, R.color.colorThunders)
        teamColors.put(26, R.color.colorJazz)
        teamColors.put(27, R.color.colorWizards)
        teamColors.put(28, R.color.colorRaptors)
        teamColors.put(29, R.color.colorMemphis)
        teamColors.put(30, R.color.colorHornets)
    }

    /**
     * Maps 30 distinct string ids to indexes 1..30. The ids are not in index order: for example,
     * "1610612765" maps to 8 and "1610612754" to 11. The index therefore cannot be worked out from
     * the id by arithmetic, and a new id must be added here with the index the other tables
     * already use.
     */
    fun initTeamIndexes() {
        teamIndexes["1610612737"] = 1
        teamIndexes["1610612738"] = 2
        teamIndexes["1610612740"] = 3
        teamIndexes["1610612741"] = 4
        teamIndexes["1610612739"] = 5
        teamIndexes["1610612742"] = 6
        teamIndexes["1610612743"] = 7
        teamIndexes["1610612765"] = 8
        teamIndexes["1610612744"] = 9
        teamIndexes["1610612745"] = 10
        teamIndexes["1610612754"] = 11
        teamIndexes["1610612746"] = 12
        teamIndexes["1610612747"] = 13
        teamIndexes["1610612748"] = 14
        teamIndexes["1610612749"] = 15
        teamIndexes["1610612750"] = 16
        teamIndexes["1610612751"] = 17
        teamIndexes["1610612752"] = 18
        teamIndexes["1610612753"] = 19
        teamIndexes["1610612755"] = 20
        teamIndexes["1610612756"] = 21
        teamIndexes["1610612757"] = 22
        teamIndexes["1610612758"] = 23
        teamIndexes["1610612759"] = 24
        teamIndexes["1610612760"] = 25
        teamIndexes["1610612762"] = 26
        teamIndexes["1610612764"] = 27
        teamIndexes["1610612761"] = 28
        teamIndexes["1610612763"] = 29
        teamIndexes["1610612766"] = 30
    }

    /**
     * Keys 1..30, each URL ending in a file named after its own index, so getOtherLogo(n) returns
     * image n for n in 1..30.
     */
    fun initOtherLogos() {
        otherLogos[1] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/1.png"
        otherLogos[2] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/2.png"
        otherLogos[3] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/3.png"
        otherLogos[4] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/4.png"
        otherLogos[5] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/5.png"
        otherLogos[6] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/6.png"
        otherLogos[7] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/7.png"
        otherLogos[8] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/8.png"
        otherLogos[9] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/9.png"
        otherLogos[10] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/10.png"
        otherLogos[11] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/11.png"
        otherLogos[12] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/12.png"
        otherLogos[13] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/13.png"
        otherLogos[14] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/14.png"
        otherLogos[15] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/15.png"
        otherLogos[16] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/16.png"
        otherLogos[17] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/17.png"
        otherLogos[18] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/18.png"
        otherLogos[19] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/19.png"
        otherLogos[20] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/20.png"
        otherLogos[21] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/21.png"
        otherLogos[22] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/22.png"
        otherLogos[23] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/23.png"
        otherLogos[24] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/24.png"
        otherLogos[25] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/25.png"
        otherLogos[26] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/26.png"
        otherLogos[27] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/27.png"
        otherLogos[28] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/28.png"
        otherLogos[29] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/29.png"
        otherLogos[30] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90other/30.png"
    }

    /**
     * Same key range and naming as initOtherLogos, for the light-variant images. Adding an index
     * means adding it to both tables.
     */
    fun initLightLogos() {
        lightLogos[1] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/1.png"
        lightLogos[2] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/2.png"
        lightLogos[3] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/3.png"
        lightLogos[4] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/4.png"
        lightLogos[5] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/5.png"
        lightLogos[6] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/6.png"
        lightLogos[7] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/7.png"
        lightLogos[8] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/8.png"
        lightLogos[9] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/9.png"
        lightLogos[10] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/10.png"
        lightLogos[11] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/11.png"
        lightLogos[12] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/12.png"
        lightLogos[13] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/13.png"
        lightLogos[14] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/14.png"
        lightLogos[15] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/15.png"
        lightLogos[16] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/16.png"
        lightLogos[17] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/17.png"
        lightLogos[18] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/18.png"
        lightLogos[19] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/19.png"
        lightLogos[20] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/20.png"
        lightLogos[21] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/21.png"
        lightLogos[22] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/22.png"
        lightLogos[23] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/23.png"
        lightLogos[24] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/24.png"
        lightLogos[25] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/25.png"
        lightLogos[26] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/26.png"
        lightLogos[27] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/27.png"
        lightLogos[28] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/28.png"
        lightLogos[29] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/29.png"
        lightLogos[30] = "https://mat1.gtimg.com/chinanba/images/nbateamlogo/126x90light/30.png"
    }

    /**
     * Stores 31 male and 31 female entries. Each key is the sex word plus the index, exactly as
     * getAvatarUrl builds it, so a key spelled differently here would never be found. The 0 keys
     * hold the default images, which makes index 0 a hit rather than a fallback.
     */
    fun initProfileAvatars() {
        profileAvatars["male1"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/1.png"
        profileAvatars["male2"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/2.png"
        profileAvatars["male3"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/3.png"
        profileAvatars["male4"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/4.png"
        profileAvatars["male5"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/5.png"
        profileAvatars["male6"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/6.png"
        profileAvatars["male7"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/7.png"
        profileAvatars["male8"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/8.png"
        profileAvatars["male9"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/9.png"
        profileAvatars["male10"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/10.png"
        profileAvatars["male11"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/11.png"
        profileAvatars["male12"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/12.png"
        profileAvatars["male13"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/13.png"
        profileAvatars["male14"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/14.png"
        profileAvatars["male15"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/15.png"
        profileAvatars["male16"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/16.png"
        profileAvatars["male17"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/17.png"
        profileAvatars["male18"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/18.png"
        profileAvatars["male19"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/19.png"
        profileAvatars["male20"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/20.png"
        profileAvatars["male21"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/21.png"
        profileAvatars["male22"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/22.png"
        profileAvatars["male23"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/23.png"
        profileAvatars["male24"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/24.png"
        profileAvatars["male25"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/25.png"
        profileAvatars["male26"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/26.png"
        profileAvatars["male27"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/27.png"
        profileAvatars["male28"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/28.png"
        profileAvatars["male29"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/29.png"
        profileAvatars["male30"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/30.png"
        profileAvatars["male0"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/male/DEFAULT.png"
        profileAvatars["female1"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/1.png"
        profileAvatars["female2"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/2.png"
        profileAvatars["female3"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/3.png"
        profileAvatars["female4"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/4.png"
        profileAvatars["female5"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/5.png"
        profileAvatars["female6"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/6.png"
        profileAvatars["female7"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/7.png"
        profileAvatars["female8"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/8.png"
        profileAvatars["female9"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/9.png"
        profileAvatars["female10"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/10.png"
        profileAvatars["female11"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/11.png"
        profileAvatars["female12"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/12.png"
        profileAvatars["female13"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/13.png"
        profileAvatars["female14"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/14.png"
        profileAvatars["female15"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/15.png"
        profileAvatars["female16"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/16.png"
        profileAvatars["female17"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/17.png"
        profileAvatars["female18"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/18.png"
        profileAvatars["female19"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/19.png"
        profileAvatars["female20"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/20.png"
        profileAvatars["female21"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/21.png"
        profileAvatars["female22"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/22.png"
        profileAvatars["female23"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/23.png"
        profileAvatars["female24"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/24.png"
        profileAvatars["female25"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/25.png"
        profileAvatars["female26"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/26.png"
        profileAvatars["female27"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/27.png"
        profileAvatars["female28"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/28.png"
        profileAvatars["female29"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/29.png"
        profileAvatars["female30"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/30.png"
        profileAvatars["female0"] = "https://mat1.gtimg.com/chinanba/images/nbaprofile/female/DEFAULT.png"
    }

    /**
     * Index n maps to R.drawable.l followed by n, for n in 1..30. R.drawable.l31 is not stored
     * here; it is only the miss value in getLogoDrawable.
     */
    fun initLogoDrawables() {
        logoDrawables.put(1, R.drawable.l1)
        logoDrawables.put(2, R.drawable.l2)
        logoDrawables.put(3, R.drawable.l3)
        logoDrawables.put(4, R.drawable.l4)
        logoDrawables.put(5, R.drawable.l5)
        logoDrawables.put(6, R.drawable.l6)
        logoDrawables.put(7, R.drawable.l7)
        logoDrawables.put(8, R.drawable.l8)
        logoDrawables.put(9, R.drawable.l9)
        logoDrawables.put(10, R.drawable.l10)
        logoDrawables.put(11, R.drawable.l11)
        logoDrawables.put(12, R.drawable.l12)
        logoDrawables.put(13, R.drawable.l13)
        logoDrawables.put(14, R.drawable.l14)
        logoDrawables.put(15, R.drawable.l15)
        logoDrawables.put(16, R.drawable.l16)
        logoDrawables.put(17, R.drawable.l17)
        logoDrawables.put(18, R.drawable.l18)
        logoDrawables.put(19, R.drawable.l19)
        logoDrawables.put(20, R.drawable.l20)
        logoDrawables.put(21, R.drawable.l21)
        logoDrawables.put(22, R.drawable.l22)
        logoDrawables.put(23, R.drawable.l23)
        logoDrawables.put(24, R.drawable.l24)
        logoDrawables.put(25, R.drawable.l25)
        logoDrawables.put(26, R.drawable.l26)
        logoDrawables.put(27, R.drawable.l27)
        logoDrawables.put(28, R.drawable.l28)
        logoDrawables.put(29, R.drawable.l29)
        logoDrawables.put(30, R.drawable.l30)
    }

    /**
     * Index n maps to R.drawable.r followed by n, for n in 1..30. R.drawable.r31 is not stored
     * here; it is only the miss value in getBadgeDrawable.
     */
    fun initBadgeDrawables() {
        badgeDrawables.put(1, R.drawable.r1)
        badgeDrawables.put(2, R.drawable.r2)
        badgeDrawables.put(3, R.drawable.r3)
        badgeDrawables.put(4, R.drawable.r4)
        badgeDrawables.put(5, R.drawable.r5)
        badgeDrawables.put(6, R.drawable.r6)
        badgeDrawables.put(7, R.drawable.r7)
        badgeDrawables.put(8, R.drawable.r8)
        badgeDrawables.put(9, R.drawable.r9)
        badgeDrawables.put(10, R.drawable.r10)
        badgeDrawables.put(11, R.drawable.r11)
        badgeDrawables.put(12, R.drawable.r12)
        badgeDrawables.put(13, R.drawable.r13)
        badgeDrawables.put(14, R.drawable.r14)
        badgeDrawables.put(15, R.drawable.r15)
        badgeDrawables.put(16, R.drawable.r16)
        badgeDrawables.put(17, R.drawable.r17)
        badgeDrawables.put(18, R.drawable.r18)
        badgeDrawables.put(19, R.drawable.r19)
        badgeDrawables.put(20, R.drawable.r20)
        badgeDrawables.put(21, R.drawable.r21)
        badgeDrawables.put(22, R.drawable.r22)
        badgeDrawables.put(23, R.drawable.r23)
        badgeDrawables.put(24, R.drawable.r24)
        badgeDrawables.put(25, R.drawable.r25)
        badgeDrawables.put(26, R.drawable.r26)
        badgeDrawables.put(27, R.drawable.r27)
        badgeDrawables.put(28, R.drawable.r28)
        badgeDrawables.put(29, R.drawable.r29)
        badgeDrawables.put(30, R.drawable.r30)
    }

    /**
     * Keys 1..30 only. getBackgroundUrl returns "" for index 0 before reaching this table, and
     * null for any other key absent here.
     */
    fun initMaleBackgrounds() {
        maleBackgrounds.put(1, "https://mat1.gtimg.com/chinanba/images/background/male/1.png")
        maleBackgrounds.put(2, "https://mat1.gtimg.com/chinanba/images/background/male/2.png")
        maleBackgrounds.put(3, "https://mat1.gtimg.com/chinanba/images/background/male/3.png")
        maleBackgrounds.put(4, "https://mat1.gtimg.com/chinanba/images/background/male/4.png")
        maleBackgrounds.put(5, "https://mat1.gtimg.com/chinanba/images/background/male/5.png")
        maleBackgrounds.put(6, "https://mat1.gtimg.com/chinanba/images/background/male/6.png")
        maleBackgrounds.put(7, "https://mat1.gtimg.com/chinanba/images/background/male/7.png")
        maleBackgrounds.put(8, "https://mat1.gtimg.com/chinanba/images/background/male/8.png")
        maleBackgrounds.put(9, "https://mat1.gtimg.com/chinanba/images/background/male/9.png")
        maleBackgrounds.put(10, "https://mat1.gtimg.com/chinanba/images/background/male/10.png")
        maleBackgrounds.put(11, "https://mat1.gtimg.com/chinanba/images/background/male/11.png")
        maleBackgrounds.put(12, "https://mat1.gtimg.com/chinanba/images/background/male/12.png")
        maleBackgrounds.put(13, "https://mat1.gtimg.com/chinanba/images/background/male/13.png")
        maleBackgrounds.put(14, "https://mat1.gtimg.com/chinanba/images/background/male/14.png")
        maleBackgrounds.put(15, "https://mat1.gtimg.com/chinanba/images/background/male/15.png")
        maleBackgrounds.put(16, "https://mat1.gtimg.com/chinanba/images/background/male/16.png")
        maleBackgrounds.put(17, "https://mat1.gtimg.com/chinanba/images/background/male/17.png")
        maleBackgrounds.put(18, "https://mat1.gtimg.com/chinanba/images/background/male/18.png")
        maleBackgrounds.put(19, "https://mat1.gtimg.com/chinanba/images/background/male/19.png")
        maleBackgrounds.put(20, "https://mat1.gtimg.com/chinanba/images/background/male/20.png")
        maleBackgrounds.put(21, "https://mat1.gtimg.com/chinanba/images/background/male/21.png")
        maleBackgrounds.put(22, "https://mat1.gtimg.com/chinanba/images/background/male/22.png")
        maleBackgrounds.put(23, "https://mat1.gtimg.com/chinanba/images/background/male/23.png")
        maleBackgrounds.put(24, "https://mat1.gtimg.com/chinanba/images/background/male/24.png")
        maleBackgrounds.put(25, "https://mat1.gtimg.com/chinanba/images/background/male/25.png")
        maleBackgrounds.put(26, "https://mat1.gtimg.com/chinanba/images/background/male/26.png")
        maleBackgrounds.put(27, "https://mat1.gtimg.com/chinanba/images/background/male/27.png")
        maleBackgrounds.put(28, "https://mat1.gtimg.com/chinanba/images/background/male/28.png")
        maleBackgrounds.put(29, "https://mat1.gtimg.com/chinanba/images/background/male/29.png")
        maleBackgrounds.put(30, "https://mat1.gtimg.com/chinanba/images/background/male/30.png")
    }

    /**
     * Same key range as initMaleBackgrounds. This table serves every sex string other than "1", so
     * it is the one used when sex is null.
     */
    fun initFemaleBackgrounds() {
        femaleBackgrounds.put(1, "https://mat1.gtimg.com/chinanba/images/background/female/1.png")
        femaleBackgrounds.put(2, "https://mat1.gtimg.com/chinanba/images/background/female/2.png")
        femaleBackgrounds.put(3, "https://mat1.gtimg.com/chinanba/images/background/female/3.png")
        femaleBackgrounds.put(4, "https://mat1.gtimg.com/chinanba/images/background/female/4.png")
        femaleBackgrounds.put(5, "https://mat1.gtimg.com/chinanba/images/background/female/5.png")
        femaleBackgrounds.put(6, "https://mat1.gtimg.com/chinanba/images/background/female/6.png")
        femaleBackgrounds.put(7, "https://mat1.gtimg.com/chinanba/images/background/female/7.png")
        femaleBackgrounds.put(8, "https://mat1.gtimg.com/chinanba/images/background/female/8.png")
        femaleBackgrounds.put(9, "https://mat1.gtimg.com/chinanba/images/background/female/9.png")
        femaleBackgrounds.put(10, "https://mat1.gtimg.com/chinanba/images/background/female/10.png")
        femaleBackgrounds.put(11, "https://mat1.gtimg.com/chinanba/images/background/female/11.png")
        femaleBackgrounds.put(12, "https://mat1.gtimg.com/chinanba/images/background/female/12.png")
        femaleBackgrounds.put(13, "https://mat1.gtimg.com/chinanba/images/background/female/13.png")
        femaleBackgrounds.put(14, "https://mat1.gtimg.com/chinanba/images/background/female/14.png")
        femaleBackgrounds.put(15, "https://mat1.gtimg.com/chinanba/images/background/female/15.png")
        femaleBackgrounds.put(16, "https://mat1.gtimg.com/chinanba/images/background/female/16.png")
        femaleBackgrounds.put(17, "https://mat1.gtimg.com/chinanba/images/background/female/17.png")
        femaleBackgrounds.put(18, "https://mat1.gtimg.com/chinanba/images/background/female/18.png")
        femaleBackgrounds.put(19, "https://mat1.gtimg.com/chinanba/images/background/female/19.png")
        femaleBackgrounds.put(20, "https://mat1.gtimg.com/chinanba/images/background/female/20.png")
        femaleBackgrounds.put(21, "https://mat1.gtimg.com/chinanba/images/background/female/21.png")
        femaleBackgrounds.put(22, "https://mat1.gtimg.com/chinanba/images/background/female/22.png")
        femaleBackgrounds.put(23, "https://mat1.gtimg.com/chinanba/images/background/female/23.png")
        femaleBackgrounds.put(24, "https://mat1.gtimg.com/chinanba/images/background/female/24.png")
        femaleBackgrounds.put(25, "https://mat1.gtimg.com/chinanba/images/background/female/25.png")
        femaleBackgrounds.put(26, "https://mat1.gtimg.com/chinanba/images/background/female/26.png")
        femaleBackgrounds.put(27, "https://mat1.gtimg.com/chinanba/images/background/female/27.png")
        femaleBackgrounds.put(28, "https://mat1.gtimg.com/chinanba/images/background/female/28.png")
        femaleBackgrounds.put(29, "https://mat1.gtimg.com/chinanba/images/background/female/29.png")
        femaleBackgrounds.put(30, "https://mat1.gtimg.com/chinanba/images/background/female/30.png")
    }
}
