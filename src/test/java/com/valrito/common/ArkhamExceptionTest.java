/*
 * Checks how ArkhamException and ArkhamRuntimeException build their text. Each @ marker of the
 * catalogued label takes the next parameter, in order, and a cause given first is kept as the
 * exception's cause.
 */
package com.valrito.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.valrito.common.message.ArkhamMessages;

import org.junit.jupiter.api.Test;

class ArkhamExceptionTest {

	@Test
	void messageFillsEachMarkerWithTheNextParameter() {
		assertEquals("Not enough parameters (provided: 1, expected: 2)",
				new ArkhamException(ArkhamMessages.Solver.Function.notEnoughParameters, 1, 2).getMessage());
	}

	@Test
	void runtimeExceptionFillsAdjacentMarkersAndKeepsTheCause() {
		final IllegalStateException cause = new IllegalStateException();
		final ArkhamRuntimeException e = new ArkhamRuntimeException(cause,
				ArkhamMessages.Reflect.constructorNotFound, "A", "(int)");
		// The two markers sit side by side in the label, so "A" and "(int)" end up joined with
		// nothing between them.
		assertEquals("Can't find specified constructor: A(int)", e.getMessage());
		assertSame(cause, e.getCause());
	}

	@Test
	void parameterHoldingAMarkerIsNotReplacedAgain() {
		// The first parameter is itself "@" and goes in as plain text. The scan walks the label
		// and not the built text, so that "@" is never replaced.
		assertEquals("Wrong parameter type at index #@ (provided: x, expected: y)",
				new ArkhamException(ArkhamMessages.Solver.Function.wrongParameterType, "@", "x", "y").getMessage());
	}

	@Test
	void markersPastTheLastParameterStayAndExtraParametersAreLeftOut() {
		assertEquals("Not enough parameters (provided: 1, expected: @)",
				new ArkhamException(ArkhamMessages.Solver.Function.notEnoughParameters, 1).getMessage());
		// This label has no marker, so its single parameter is dropped and the text stays as
		// catalogued.
		assertEquals("Division by zero",
				new ArkhamRuntimeException(ArkhamMessages.Solver.Function.Std.divisionBy0, 1).getMessage());
	}
}
