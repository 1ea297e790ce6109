package com.melrelix.v3.base.common.util.regex

import android.text.InputFilter

/**
 * Input filters for the text fields. Each one drops the characters it doesn't allow from what is
 * typed or pasted and keeps the rest.
 */
object RegexUtil {

    /**
     * Used inside [...]: ] [ and \ are escaped, and '-' comes last so it is taken literally and
     * not as a range.
     */
    private const val EN_SPECIAL = "`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\_-"
    private const val CN_SPECIAL = "！￥…（）—【】‘’；：“”。，、？《》·～"

    /** Emoji and pictographs (with their variation selector and joiner). */
    @JvmField
    val emojiFilter = dropping("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{FE0F}\\x{200D}]")

    /** Chinese characters. */
    @JvmField
    val cnCharFilter = dropping("[\\u4e00-\\u9fa5]")

    /**
     * \s takes spaces, tabs and line breaks alike.
     */
    @JvmField
    val spaceFilter = dropping("\\s")

    /** Keeps hex digits only (a MAC or UUID without separators). */
    @JvmField
    val macFilter = dropping("[^0-9a-fA-F]")

    /** Keeps digits only. */
    @JvmField
    val numberFilter = dropping("[^0-9]")

    /** English punctuation and symbols. */
    @JvmField
    val specEnCharfilter = dropping("[$EN_SPECIAL]")

    /** Chinese (full-width) punctuation. */
    @JvmField
    val specCnCharfilter = dropping("[$CN_SPECIAL]")

    /** An APN holds no blanks. */
    @JvmField
    val specApnCharfilter = dropping("\\s")

    /** English symbols an APN can't hold (letters, digits, '.', '-' and '_' stay). */
    @JvmField
    val specApnEnCharfilter = dropping("[`~!@#$%^&*()+=|{}':;\",\\[\\]<>/?\\\\]")

    @JvmField
    val specApnCnCharfilter = dropping("[$CN_SPECIAL]")

    /** User names and passwords may hold English symbols, not Chinese punctuation. */
    @JvmField
    val specAuthCnCharfilter = dropping("[$CN_SPECIAL]")

    /** An MQTT topic holds no blanks. */
    @JvmField
    val specMqttTopicCharfilter = dropping("\\s")

    /** English symbols a topic can't hold ('/', '+', '#', '.', '-', '_' and '$' stay). */
    @JvmField
    val specMqttTopicEnCharfilter = dropping("[`~!@%^&*()=|{}':;\",\\[\\]<>?\\\\]")

    @JvmField
    val specMqttTopicCnCharfilter = dropping("[$CN_SPECIAL]")

    @JvmStatic
    fun getEmojiFilter(): InputFilter = emojiFilter

    @JvmStatic
    fun getCnCharFilter(): InputFilter = cnCharFilter

    @JvmStatic
    fun getSpecApnCharfilter(): InputFilter = specApnCharfilter

    @JvmStatic
    fun getSpecApnEnCharfilter(): InputFilter = specApnEnCharfilter

    @JvmStatic
    fun getSpecApnCnCharfilter(): InputFilter = specApnCnCharfilter

    @JvmStatic
    fun getSpecAuthCnCharfilter(): InputFilter = specAuthCnCharfilter

    private fun dropping(regex: String): InputFilter {
        val pattern = Regex(regex)
        return InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end)
            // Null tells the framework to keep the input as is; a returned string replaces it, so
            // pasting "a b" into a spaceFilter field gives "ab".
            if (pattern.containsMatchIn(text)) text.replace(pattern, "") else null
        }
    }
}
