package teltero.cobblesafari.csmusic;

/**
 * One music track a data pack defines: its id and whether it ends with an outro.
 */
public record CsMusicDefinition(String id, boolean hasOutro) {
}
