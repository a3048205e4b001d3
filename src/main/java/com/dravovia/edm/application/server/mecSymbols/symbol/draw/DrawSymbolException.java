/*
 * Unchecked exception that carries only a message; callers need not declare or catch it.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

public class DrawSymbolException extends RuntimeException{

	private static final long serialVersionUID = 2782031120925334772L;
	public DrawSymbolException(String message){
		super(message);
	}
}
