package com.minovio.health.mInterface;

/** The actions of a state (section) in the state list; see ItemActionHandler. */
public interface SectionItemListener<T> extends ItemActionHandler<T> {
}
