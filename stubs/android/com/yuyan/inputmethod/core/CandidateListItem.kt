// A stand-in for com.yuyan.inputmethod.core.CandidateListItem (the Yuyan/Rime pinyin engine's
// candidate), which no package registry serves: the fields the keyboard reads.
package com.yuyan.inputmethod.core

/** One candidate: [text] to type, [comment] the spelling it stands for. */
class CandidateListItem(val comment: String, val text: String)
