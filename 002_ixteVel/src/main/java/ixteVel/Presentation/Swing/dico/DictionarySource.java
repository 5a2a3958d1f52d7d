/*
 * Enumerates three dictionary sources; DictionaryDialog builds its table with MCFC_OR_USER_DICO.
 */
package ixteVel.Presentation.Swing.dico;

public enum DictionarySource {
    MCFC_DICO(),
    USER_DICO(),
    MCFC_OR_USER_DICO();
}
