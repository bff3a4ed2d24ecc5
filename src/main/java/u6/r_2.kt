package u6

/** A task that an event loop queues and runs. */
abstract class r_2<T> : Runnable
