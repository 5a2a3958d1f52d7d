/*
 * Names where card data comes from; USER_DICO makes updateCharacterDisplay return early.
 */
package ixteVel.Presentation.Swing.flashCard.left;

public enum DataSource {
   
	MCFC_DICO,
	USER_DICO,
	LIST,
	UNKNOWN_DATASOURCE;
	
}
