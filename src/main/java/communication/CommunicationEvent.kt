package communication

/** What the loyalty screens tell the loyalty hub behind them. */
sealed class CommunicationEvent : ResultEvent() {
    /** The member's class points changed; [optedIn] when they have just joined. */
    data class FendeTraUpdated(val optedIn: Boolean) : CommunicationEvent()
}
