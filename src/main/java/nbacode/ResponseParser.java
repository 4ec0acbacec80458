package nbacode;

/**
 * The converter every StatsInABox getter hands to its request.
 */
public abstract class ResponseParser<T> implements DataConverter<T> {
}
