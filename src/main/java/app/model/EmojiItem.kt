package app.model

/** One sticker image of an emoji pack: its asset path (e.g. "imoji/emoji/x.png"). */
data class EmojiItem(val path: String)
