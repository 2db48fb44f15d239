/*
 * Declares an empty class with no fields or methods.
 */
package com.quatevan.martin.simpledartsscoreboard;

public class ExerciseBank {
}
