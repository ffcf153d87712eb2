// Stand-in for the JSON library's reflection accessor.
package glue;

public class ProviderReflection {
}
