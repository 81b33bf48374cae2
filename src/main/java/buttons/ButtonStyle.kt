package buttons

/** How an alert's main button is drawn. */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY
}
