package net.soldevo.entity;

/**
 * Declares a type with no fields or methods.
 */
public class Support {
}
