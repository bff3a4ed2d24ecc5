package app.ui.listeners;

/**
 * Arguments of the quotes screen; its class loader unparcels them.
 */
public final class QuotesFragmentArgs {
}
