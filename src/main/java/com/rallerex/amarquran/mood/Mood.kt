/*
 * Defines the fixed set of moods, each carrying a Bangla and an English display name, an emoji, a
 * colour resource name kept as a plain string and a short Bangla description. Entries hold only
 * constant data and no behaviour, so values() returns them in declaration order.
 */
package com.rallerex.amarquran.mood

/**
 * Every property is fixed per entry; colorResName is a plain string, so the compiler does not
 * check it against any resource.
 */
enum class Mood(
    val banglaName: String,
    val englishName: String,
    val emoji: String,
    val colorResName: String,
    val description: String
) {
    /**
     * Each entry passes its arguments by name, so reordering the constructor parameters does not
     * shift values between fields.
     */
    SAD(
        banglaName = "দুঃখিত",
        englishName = "Sad",
        emoji = "😢",
        colorResName = "mood_sad",
        description = "যখন মন ভারী থাকে"
    ),

    ANXIOUS(
        banglaName = "চিন্তিত",
        englishName = "Anxious",
        emoji = "😰",
        colorResName = "mood_anxious",
        description = "যখন দুশ্চিন্তা করেন"
    ),

    HOPELESS(
        banglaName = "হতাশ",
        englishName = "Hopeless",
        emoji = "😔",
        colorResName = "mood_hopeless",
        description = "যখন আশা হারিয়ে যায়"
    ),

    GRATEFUL(
        banglaName = "কৃতজ্ঞ",
        englishName = "Grateful",
        emoji = "🤲",
        colorResName = "mood_grateful",
        description = "যখন শুকরিয়া জানাতে চান"
    ),

    ANGRY(
        banglaName = "রাগান্বিত",
        englishName = "Angry",
        emoji = "😠",
        colorResName = "mood_angry",
        description = "যখন রাগ নিয়ন্ত্রণ করতে চান"
    ),

    LONELY(
        banglaName = "একাকী",
        englishName = "Lonely",
        emoji = "😞",
        colorResName = "mood_lonely",
        description = "যখন নিঃসঙ্গ লাগে"
    ),

    FEARFUL(
        banglaName = "ভয়ার্ত",
        englishName = "Fearful",
        emoji = "😨",
        colorResName = "mood_fearful",
        description = "যখন ভয় কাজ করে"
    ),

    /**
     * The colour name drops the SEEKING prefix, so resource names cannot be built from the enum
     * name; NEED_PATIENCE and SEEKING_FORGIVENESS shorten theirs the same way.
     */
    SEEKING_GUIDANCE(
        banglaName = "পথ খুঁজছি",
        englishName = "Seeking Guidance",
        emoji = "🧭",
        colorResName = "mood_guidance",
        description = "যখন সঠিক পথ খুঁজছেন"
    ),

    NEED_PATIENCE(
        banglaName = "ধৈর্য দরকার",
        englishName = "Need Patience",
        emoji = "🕊️",
        colorResName = "mood_patience",
        description = "যখন ধৈর্য ধরতে কষ্ট হয়"
    ),

    SEEKING_FORGIVENESS(
        banglaName = "ক্ষমা চাই",
        englishName = "Seeking Forgiveness",
        emoji = "🙏",
        colorResName = "mood_forgiveness",
        description = "যখন তওবা করতে চান"
    ),

    HAPPY(
        banglaName = "খুশি",
        englishName = "Happy",
        emoji = "😊",
        colorResName = "mood_happy",
        description = "যখন আনন্দিত থাকেন"
    ),

    STRESSED(
        banglaName = "চাপে আছি",
        englishName = "Stressed",
        emoji = "😫",
        colorResName = "mood_stressed",
        description = "যখন মানসিক চাপে থাকেন"
    )
}
