package app.jallefen.majmusyarif;

/**
 * The reading screen of a doa: the same arguments, file format and rows as FragmentSurah.
 */
public class FragmentDoa extends FragmentSurah {
}
