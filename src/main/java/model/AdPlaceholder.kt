package model

/** Marks an ad slot in a list shown by an adapter. */
class AdPlaceholder
