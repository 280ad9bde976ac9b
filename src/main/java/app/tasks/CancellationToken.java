package app.tasks;

/**
 * The type of the token {@link Task}'s *WithToken and *Executor methods take. Task passes it on
 * but never asks it anything, so it has no members yet.
 */
public class CancellationToken {
}
