package oj

/** An alert's style is the style of its buttons: one type, so that both names set the same field. */
typealias AlertStyle = buttons.ButtonStyle
