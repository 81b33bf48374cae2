package fragments

/** A fragment that hosts other screens; it keeps the status bar as it is. */
interface ParentFragment
